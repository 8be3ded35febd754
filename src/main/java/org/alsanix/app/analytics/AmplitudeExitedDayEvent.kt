/*
 * Records leaving a day, with how many items were shown out of its total.
 */
package org.alsanix.app.analytics

import com.google.gson.annotations.SerializedName

/**
 * numberOfItems and totalItems have no defaults, so every caller must pass both.
 */
data class AmplitudeExitedDayEvent(
    override val eventName: String = "Exited Day",
    val sourceName: String = "",
    val sourceType: String = "",
    @SerializedName("Day ID")
    val dayId: String = "",
    @SerializedName("Items Presented In Day")
    val numberOfItems: Int,
    @SerializedName("Total Items in Day")
    val totalItems: Int
) : AmplitudeEvent()
