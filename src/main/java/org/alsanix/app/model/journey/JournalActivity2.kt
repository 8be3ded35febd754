/*
 * Firebase Realtime Database model for a journal activity; toMap gives the written fields, and
 * toString also shows the id.
 */
package org.alsanix.app.model.journey

import com.google.firebase.database.Exclude
import com.google.firebase.database.IgnoreExtraProperties

/**
 * Stored keys without a matching property are skipped when reading.
 */
@IgnoreExtraProperties
data class JournalActivity2(
    var dayCode: String = "",
    var contentfulId: String = "",
    var journalId: String = "",
    private val id: String? = null
) {
    // Values written to the database; the id is not part of them.
    @Exclude
    fun toMap(): Map<String, Any> = mapOf(
        "dayCode" to dayCode,
        "contentfulId" to contentfulId,
        "journalId" to journalId,
    )

    override fun toString(): String {
        return "JournalActivity(dayCode=$dayCode, contentfulId=$contentfulId, journalId=$journalId, id=$id)"
    }
}
