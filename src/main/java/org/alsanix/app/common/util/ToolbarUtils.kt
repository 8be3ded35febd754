/*
 * Keeps a reference to the most recently created or resumed activity that implements ToolbarHost,
 * and forwards toolbar calls to it from anywhere, including Java callers through JvmStatic. It
 * learns about activities only once it is registered as the application's activity lifecycle
 * callbacks. Until then, or while no host is alive, every call does nothing.
 */
package org.alsanix.app.common.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import org.alsanix.app.view.activity.ToolbarHost

/** The toolbar of the screen on top, for the fragments that set it up. */
object ToolbarUtils : Application.ActivityLifecycleCallbacks {
    private var host: ToolbarHost? = null

    @JvmStatic
    fun showToolbar() {
        host?.showToolbar()
    }

    @JvmStatic
    fun hideBackArrow() {
        host?.hideBackArrow()
    }

    @JvmStatic
    fun setTitleRes(titleRes: Int) {
        host?.setTitleRes(titleRes)
    }

    @JvmStatic
    fun flattenToolbar() {
        host?.flattenToolbar()
    }

    @JvmStatic
    fun showTitleResWithBack(titleRes: Int, shouldShowAmbiance: Boolean) {
        host?.showTitleResWithBack(titleRes, shouldShowAmbiance)
    }

    @JvmStatic
    fun showTitleWithBack(title: String, shouldShowAmbiance: Boolean) {
        host?.showTitleWithBack(title, shouldShowAmbiance)
    }

    /** The plain toolbar of a root tab: shown, untitled, without a back arrow. */
    @JvmStatic
    fun reset() {
        host?.let {
            it.showToolbar()
            it.hideBackArrow()
            it.setToolbarTitle("")
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is ToolbarHost) host = activity
    }

    override fun onActivityResumed(activity: Activity) {
        // Resume also sets the host, so returning to an older host activity makes it current
        // again.
        if (activity is ToolbarHost) host = activity
    }

    /**
     * Compares by identity, so destroying a background activity does not clear the host of the one
     * in front.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (host === activity) host = null
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
