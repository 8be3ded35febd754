package org.alsanix.app.deeplink

import android.content.Context
import org.alsanix.app.common.AppHelper
import org.alsanix.app.common.RemoteConfigPrefs
import org.alsanix.app.common.util.FirebaseDataSource
import org.alsanix.app.journal.PremiumCache

/**
 * Counts app launches and decides when the home screen offers the upsell: once per launch,
 * to a user without an active subscription.
 */
class AppLaunchTracker(
    context: Context,
    remoteConfigHelper: FirebaseDataSource,
    private val storedRemoteConfig: RemoteConfigPrefs,
    private val premiumCache: PremiumCache
) {
    private var launched = false
    private var upsellShown = false

    fun trackLaunch() {
        // Only the first call on this instance raises the stored launchCount. A missing count
        // starts at 0, so the first launch stores 1.
        if (!launched) {
            launched = true
            storedRemoteConfig.putInt("launchCount", storedRemoteConfig.getInt("launchCount", 0) + 1)
        }
    }

    fun shouldShowUpsell(): Boolean =
        !upsellShown && !AppHelper.isCurrentSubscriptionActive(premiumCache)

    /** Stores the paywall variant the upsell opens with (read back by the paywall screen). */
    fun setUpsellVariant(variant: String) {
        storedRemoteConfig.putString("androidUpsellUI", variant)
        // From here on, shouldShowUpsell returns false for the rest of this instance.
        upsellShown = true
    }
}
