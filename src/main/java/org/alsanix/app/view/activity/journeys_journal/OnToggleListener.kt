/*
 * Adapts a Boolean toggle callback to the journal view model. Only a switch to on calls
 * checkActivity for the held entry.
 */
package org.alsanix.app.view.activity.journeys_journal

import org.alsanix.app.journal.model.JournalEntry

class OnToggleListener(
    private val journalEntry: JournalEntry,
    private val viewModel: JourneysJournalViewModel
) :
    (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        onToggle(p1)
    }

    fun onToggle(on: Boolean) {
        // Switching off makes no view model call.
        if (on) {
            viewModel.checkActivity(journalEntry)
        }
    }
}
