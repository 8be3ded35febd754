/*
 * Base view model that captures, once at construction, whether the subscription is active and the
 * device session's user id, then exposes both through getters; later cache changes do not reach
 * these values.
 */
package org.alsanix.app.viewmodel.base

import androidx.lifecycle.ViewModel
import org.alsanix.app.common.AppHelper
import org.alsanix.app.journal.DeviceSessionCache
import org.alsanix.app.journal.PremiumCache
import org.alsanix.app.sbtapi.model.device.DeviceSessionResponse

abstract class SessionViewModel(
    subscriptionRepository : PremiumCache,
    deviceSessionRepository: DeviceSessionCache)
        : ViewModel()
{
    private var subscribed = AppHelper.isCurrentSubscriptionActive(subscriptionRepository)
    private var userId : Long = 0L

    init {
        // The cast throws if load() returns another type.
        val userIds = deviceSessionRepository.load() as DeviceSessionResponse
        userId = userIds.data.attributes.userId
    }

    fun getSubscribed() : Boolean { return subscribed}
    fun getUserId() : Long { return userId }
}
