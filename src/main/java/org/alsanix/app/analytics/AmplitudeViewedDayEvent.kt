/*
 * Records opening a day, listing its content IDs and the starting one.
 */
package org.alsanix.app.analytics

import com.google.gson.annotations.SerializedName

/**
 * dayId is a required Int, unlike the String dayId in the exit event. contentIDs is serialized as
 * a JSON array.
 */
data class AmplitudeViewedDayEvent(
    override val eventName: String = "Viewed Day",
    val sourceName: String = "",
    val sourceType: String = "",
    @SerializedName("Day ID")
    val dayId: Int,
    @SerializedName("Content IDs in Category")
    val contentIDs: List<String> = emptyList(),
    @SerializedName("Starting Content ID")
    val contentID: String = "",
    @SerializedName("Additional Detail")
    val additionalDetails: String? = ""
) : AmplitudeEvent()
