/*
 * Wraps an entry under the logged_journal_entry key, which is the body the create and update calls
 * send.
 */
package org.alsanix.app.journal.model

import com.google.gson.annotations.SerializedName

class JournalEntryRequest(
    @SerializedName("logged_journal_entry")
    val journal: JournalEntry
)
