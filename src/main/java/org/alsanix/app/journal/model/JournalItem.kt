/*
 * Holds the attributes of one journal resource, read by Gson from hyphenated keys. The local
 * creation time stays a raw string and is not parsed into a date.
 */
package org.alsanix.app.journal.model

import com.google.gson.annotations.SerializedName

data class JournalItem(
    @SerializedName("user-id")
    val userId: Long,
    @SerializedName("was-deleted")
    val isDeleted: Boolean,
    @SerializedName("created-at-local")
    val createAtDate: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("prompt")
    val prompt: String,
)
