/*
 * Process-wide slot for the ChimeUpdateBroadcaster; reading it before assignment throws.
 */
package org.alsanix.app.common

object ChimeBroadcasterHolder {
    lateinit var chimeBroadcaster : ChimeUpdateBroadcaster
}
