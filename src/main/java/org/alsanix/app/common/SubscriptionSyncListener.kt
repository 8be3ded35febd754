/*
 * Adapts SyncManager.SyncListener for callers that need only the overall outcome. The per-item
 * callbacks do nothing, and onFinished routes the result to the two open hooks.
 */
package org.alsanix.app.common

import org.alsanix.app.api.entity.remote.ModalContentMap
import org.alsanix.app.sbtapi.model.favorite.FavoriteResponse
import org.alsanix.app.sbtapi.model.user.UserResponse

/** A sync listener that only cares whether the whole sync succeeded. */
open class SubscriptionSyncListener : SyncManager.SyncListener {
    override fun onUserUpdated(userResponse: UserResponse) {}

    override fun onFavoritesUpdated(favoriteResponse: FavoriteResponse) {}

    override fun onModModsUpdated(content: ModalContentMap) {}

    override fun onFinished(success: Boolean) {
        // A failure always reaches onSyncAllDataError with a null message.
        if (success) onSyncAllDataSuccess() else onSyncAllDataError(null)
    }

    open fun onSyncAllDataSuccess() {}

    open fun onSyncAllDataError(message: String?) {}
}
