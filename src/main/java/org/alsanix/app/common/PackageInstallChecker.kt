/*
 * Treats the app as freshly installed when its first-install and last-update times are equal.
 */
package org.alsanix.app.common

import android.content.Context

object PackageInstallChecker {

    fun isFreshInstall(context: Context): Boolean {
        val appInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return appInfo.firstInstallTime == appInfo.lastUpdateTime
    }

}
