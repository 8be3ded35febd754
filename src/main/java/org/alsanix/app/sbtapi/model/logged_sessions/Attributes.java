/*
 * Holds one logged session's attributes as Gson reads them from hyphenated JSON keys. Times and
 * the start, end and upload values are raw strings, statuses and second counts are numbers, and a
 * nested list holds LoggedMeditationsAttributes. Getters return every field without conversion,
 * and Attributes$$Parcelable reads and writes the fields directly.
 */
package org.alsanix.app.sbtapi.model.logged_sessions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Attributes {
    @SerializedName("created-at")
    String createdAt;
    /**
     * A primitive, so an absent device-session-id key leaves 0 rather than null. The same holds
     * for the other long and int fields here.
     */
    @SerializedName("device-session-id")
    long deviceSessionId;
    @SerializedName("ended")
    String ended;
    /**
     * May be null when the key is absent. The parcel wrapper keeps null distinct from an empty
     * list by writing -1 as the size.
     */
    @SerializedName("logged-meditations-attributes")
    List<LoggedMeditationsAttributes> loggedMeditationsAttributes;
    /**
     * Stored as an int, while post-mental-status and post-physical-status below are longs; the
     * parcel wrapper writes each at its own width.
     */
    @SerializedName("mental-status")
    int mentalStatus;
    @SerializedName("mindfulness-seconds")
    long mindfulnessSeconds;
    @SerializedName("physical-status")
    int physicalStatus;
    @SerializedName("post-mental-status")
    long postMentalStatus;
    @SerializedName("post-physical-status")
    long postPhysicalStatus;
    @SerializedName("post-tags")
    String postTags;
    @SerializedName("post-tags-expressed-as")
    String postTagsExpressedAs;
    @SerializedName("start-time-local")
    String startTimeLocal;
    @SerializedName("started")
    String started;
    @SerializedName("started-at")
    String startedAt;
    @SerializedName("tags")
    String tags;
    @SerializedName("tags-expressed-as")
    String tagsExpressedAs;
    /**
     * Kept separate from mindfulness-seconds; the getters return both as stored, and no relation
     * between them is enforced.
     */
    @SerializedName("total-seconds")
    long totalSeconds;
    @SerializedName("updated-at")
    String updatedAt;
    @SerializedName("uploaded")
    String uploaded;
    @SerializedName("user-id")
    long userId;

    public String getCreatedAt() {
        return createdAt;
    }

    public long getDeviceSessionId() {
        return deviceSessionId;
    }

    public String getEnded() {
        return ended;
    }

    public List<LoggedMeditationsAttributes> getLoggedMeditationsAttributes() {
        return loggedMeditationsAttributes;
    }

    public int getMentalStatus() {
        return mentalStatus;
    }

    public long getMindfulnessSeconds() {
        return mindfulnessSeconds;
    }

    public int getPhysicalStatus() {
        return physicalStatus;
    }

    public long getPostMentalStatus() {
        return postMentalStatus;
    }

    public long getPostPhysicalStatus() {
        return postPhysicalStatus;
    }

    public String getPostTags() {
        return postTags;
    }

    public String getPostTagsExpressedAs() {
        return postTagsExpressedAs;
    }

    public String getStartTimeLocal() {
        return startTimeLocal;
    }

    public String getStarted() {
        return started;
    }

    public String getStartedAt() {
        return startedAt;
    }

    public String getTags() {
        return tags;
    }

    public String getTagsExpressedAs() {
        return tagsExpressedAs;
    }

    public long getTotalSeconds() {
        return totalSeconds;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUploaded() {
        return uploaded;
    }

    public long getUserId() {
        return userId;
    }
}
