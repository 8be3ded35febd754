/*
 * Marks the start of viewing content, with the same descriptors as the exit event but without
 * progress figures.
 */
package org.alsanix.app.analytics

import com.google.gson.annotations.SerializedName

/**
 * premium defaults to null and is then left out of the JSON, while empty-string defaults are still
 * sent.
 */
data class AmplitudeViewedContentStartEvent(
    override val eventName: String = "Viewed Content Start",
    val sourceName: String = "",
    val sourceType: String = "",
    @SerializedName("Narrator")
    val narrator: String = "",
    @SerializedName("Length")
    val length: String = "",
    @SerializedName("Content ID")
    val contentID: String = "",
    @SerializedName("Content Name")
    val contentName: String = "",
    @SerializedName("Content Type")
    val contentType: String = "",
    @SerializedName("Premium")
    val premium: Boolean? = null,
    @SerializedName("Total Slides Number")
    val totalSlides: String = "",
    @SerializedName("Total Duration")
    val duration: String = ""
) : AmplitudeEvent()
