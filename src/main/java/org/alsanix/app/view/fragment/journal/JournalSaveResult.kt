/*
 * Outcome of saving a journal entry: either Saved or Failed.
 */
package org.alsanix.app.view.fragment.journal

sealed class JournalSaveResult {
    object Saved : JournalSaveResult()
    object Failed : JournalSaveResult()
}
