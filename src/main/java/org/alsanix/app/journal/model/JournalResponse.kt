/*
 * Holds the list body, the data array of journal resources returned by the fetch call.
 */
package org.alsanix.app.journal.model

import com.google.gson.annotations.SerializedName

data class JournalResponse(
    @SerializedName("data")
    val data: List<JournalDataItem>
)
