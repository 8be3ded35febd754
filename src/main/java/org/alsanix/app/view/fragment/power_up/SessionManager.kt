package org.alsanix.app.view.fragment.power_up

import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference
import org.alsanix.app.view.activity.ActivityResultListener
import org.alsanix.app.view.activity.ToolbarHost

/**
 * The paywall fragment's session with its host screen, as PowerUpFragment2 runs it: clearSession()
 * when the paywall could not be built, register(fragment), then start(). The host then hands the
 * fragment its activity results and hides its toolbar, or, for a cleared session, logs out to the
 * splash screen: what PowerUpFragment asks of its host directly.
 */
object SessionManager {
    /**
     * Weak, so this singleton never keeps a destroyed fragment alive.
     */
    private var fragment: WeakReference<Fragment>? = null
    private var cleared = false

    fun clearSession() {
        cleared = true
    }

    fun register(fragment: Fragment) {
        this.fragment = WeakReference(fragment)
    }

    fun start() {
        // With no live fragment or no ToolbarHost activity nothing happens, and a pending clear
        // stays set.
        val fragment = fragment?.get() ?: return
        val host = fragment.activity as? ToolbarHost ?: return
        if (cleared) {
            // Reset before logging out, so one clear causes one logout.
            cleared = false
            host.logout()
            return
        }
        if (fragment is ActivityResultListener) {
            host.setResultListener(fragment)
        }
        host.hideToolbar()
    }
}
