package org.alsanix.app.service

import com.appboy.AppboyFirebaseMessagingService
import com.appsflyer.AppsFlyerLib

/**
 * This class is used to customize default FCM listener behavior
 */
class SBTFirebaseMessagingService : AppboyFirebaseMessagingService() {
    override fun onNewToken(refreshedToken: String) {
        super.onNewToken(refreshedToken)

        //Apps Flyer integration
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, refreshedToken)
    }
}
