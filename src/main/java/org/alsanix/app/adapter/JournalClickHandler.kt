/*
 * Wraps a lambda so that bound rows can forward a tapped JournalEntry through onJournalClick.
 */
package org.alsanix.app.adapter

import org.alsanix.app.journal.model.JournalEntry

class JournalClickHandler(private val clickListener: (JournalEntry) -> Unit) {
    fun onJournalClick(journal: JournalEntry) {
        clickListener(journal)
    }
}
