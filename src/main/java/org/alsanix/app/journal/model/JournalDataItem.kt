/*
 * Holds one JSON:API resource object: its id and type strings, plus the attributes block that Gson
 * parses into a JournalItem.
 */
package org.alsanix.app.journal.model

import com.google.gson.annotations.SerializedName

data class JournalDataItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("attributes")
    val attributes: JournalItem
) {

    override fun toString(): String {
        return "LoggedJournaEntries(id=$id, type=$type, attributes=$attributes)"
    }
}
