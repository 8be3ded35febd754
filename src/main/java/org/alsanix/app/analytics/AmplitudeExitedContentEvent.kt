/*
 * Describes leaving a piece of content, with how far the user got through it.
 */
package org.alsanix.app.analytics

import com.google.gson.annotations.SerializedName

data class AmplitudeExitedContentEvent(
    override val eventName: String = "Exited Content",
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
    @SerializedName("Completed")
    val completed: Boolean? = null,
    @SerializedName("Time Elapsed")
    val timeElapsed: String = "",
    @SerializedName("Total Duration")
    val duration: String = "",
    @SerializedName("Slides Viewed")
    val slidesViewed: String = "",
    @SerializedName("Total Slides Number")
    val totalSlides: String = "",
    @SerializedName("Interaction Type")
    val interactionType: String = "",
    @SerializedName("Questions Completed")
    val questionsCompleted: String = "",
    @SerializedName("Total Questions")
    val totalQuestions: String = ""
) : AmplitudeEvent()
