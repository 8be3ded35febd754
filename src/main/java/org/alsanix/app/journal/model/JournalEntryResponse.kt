/*
 * Holds the single resource object that create and update return under data.
 */
package org.alsanix.app.journal.model

import com.google.gson.annotations.SerializedName

class JournalEntryResponse(
    @SerializedName("data")
    val data: JournalDataItem
)
