/*
 * Closed set of navigation events that JournalDetailsFragment handles from its view model.
 */
package org.alsanix.app.view.fragment.journal

sealed class JournalRouteEvent {
    object UpgradeRoute: JournalRouteEvent()
    object EditRoute: JournalRouteEvent()
    object DeleteRoute: JournalRouteEvent()
}
