/*
 * Creates empty Intents; ChimeUpdateBroadcaster fills in the action and extras.
 */
package org.alsanix.app.common

import android.content.Intent

class IntentFactory {
    fun newIntent() = Intent()
}
