/*
 * Holds one logged session as exchanged with the API. Gson fills each field from the JSON key
 * named in its SerializedName, and plain getters and setters expose them. The four status ints
 * start at STATE_NOT_SELECTED and the attribute list starts empty. So a session built with the
 * no-argument constructor, or parsed from JSON lacking those keys, reads -1 and an empty list
 * rather than 0 and null. Times, tags and emotions are kept as raw strings and are not parsed
 * here.
 */
package org.alsanix.app.sbtapi.model.logged_sessions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LoggedSession {
    /**
     * Marks a status that has not been chosen. Only the four status fields default to it.
     */
    public static final int STATE_NOT_SELECTED = -1;

    /**
     * Read from the JSON key device_session_id, and stays 0 when that key is absent.
     */
    @SerializedName("device_session_id")
    long sessionId;

    @SerializedName("ended")
    String ended;

    @SerializedName("started_at")
    String startedAt;

    @SerializedName("mental_status")
    int mentalStatus = STATE_NOT_SELECTED;

    @SerializedName("physical_status")
    int physicalStatus = STATE_NOT_SELECTED;

    @SerializedName("emotions")
    String emotions;

    @SerializedName("emotions_expressed_as")
    String emotionsExpressedAs;

    @SerializedName("post_mental_status")
    int postMentalStatus = STATE_NOT_SELECTED;

    @SerializedName("post_physical_status")
    int postPhysicalStatus = STATE_NOT_SELECTED;

    @SerializedName("tags")
    String tags;

    @SerializedName("post_tags")
    String postTags;

    @SerializedName("post_tags_expressed_as")
    String postTagsExpressedAs;

    /**
     * Starts as an empty ArrayList, but the setter or a parcel carrying -1 can leave it null.
     */
    @SerializedName("logged_meditations_attributes")
    List<LoggedMeditationsAttributes> loggedMeditationsAttributes = new ArrayList<LoggedMeditationsAttributes>();

    public String getEmotions() {
        return emotions;
    }

    public String getEmotionsExpressedAs() {
        return emotionsExpressedAs;
    }

    public String getEnded() {
        return ended;
    }

    /**
     * Returns the field itself, not a copy, so changes made by the caller show up in this session.
     */
    public List<LoggedMeditationsAttributes> getLoggedMeditationsAttributes() {
        return loggedMeditationsAttributes;
    }

    public int getMentalStatus() {
        return mentalStatus;
    }

    public int getPhysicalStatus() {
        return physicalStatus;
    }

    public int getPostMentalStatus() {
        return postMentalStatus;
    }

    public int getPostPhysicalStatus() {
        return postPhysicalStatus;
    }

    public String getPostTags() {
        return postTags;
    }

    public String getPostTagsExpressedAs() {
        return postTagsExpressedAs;
    }

    public long getSessionId() {
        return sessionId;
    }

    public String getStartedAt() {
        return startedAt;
    }

    public String getTags() {
        return tags;
    }

    /**
     * True only for a non-null, non-empty string. Null and "" give false, while a single space
     * gives true because nothing is trimmed.
     */
    public boolean hasPostTags() {
        return postTags != null && postTags.length() > 0;
    }

    /**
     * Same test as hasPostTags, applied to tags.
     */
    public boolean hasTags() {
        return tags != null && tags.length() > 0;
    }

    public void setEmotions(String emotions) {
        this.emotions = emotions;
    }

    public void setEmotionsExpressedAs(String emotionsExpressedAs) {
        this.emotionsExpressedAs = emotionsExpressedAs;
    }

    public void setEnded(String ended) {
        this.ended = ended;
    }

    /**
     * Accepts null and stores the given list itself, so later edits to that list change this
     * session.
     */
    public void setLoggedMeditationsAttributes(List<LoggedMeditationsAttributes> loggedMeditationsAttributes) {
        this.loggedMeditationsAttributes = loggedMeditationsAttributes;
    }

    public void setMentalStatus(int mentalStatus) {
        this.mentalStatus = mentalStatus;
    }

    public void setPhysicalStatus(int physicalStatus) {
        this.physicalStatus = physicalStatus;
    }

    public void setPostMentalStatus(int postMentalStatus) {
        this.postMentalStatus = postMentalStatus;
    }

    public void setPostPhysicalStatus(int postPhysicalStatus) {
        this.postPhysicalStatus = postPhysicalStatus;
    }

    public void setPostTags(String postTags) {
        this.postTags = postTags;
    }

    public void setPostTagsExpressedAs(String postTagsExpressedAs) {
        this.postTagsExpressedAs = postTagsExpressedAs;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public void setStartedAt(String startedAt) {
        this.startedAt = startedAt;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * Builds a debug string listing every field. The attribute list prints through its own
     * toString, and a null string shows as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "LoggedSession{" +
                "sessionId=" + sessionId +
                ", ended='" + ended + '\'' +
                ", startedAt='" + startedAt + '\'' +
                ", mentalStatus=" + mentalStatus +
                ", physicalStatus=" + physicalStatus +
                ", emotions='" + emotions + '\'' +
                ", emotionsExpressedAs='" + emotionsExpressedAs + '\'' +
                ", postMentalStatus=" + postMentalStatus +
                ", postPhysicalStatus=" + postPhysicalStatus +
                ", tags='" + tags + '\'' +
                ", postTags='" + postTags + '\'' +
                ", postTagsExpressedAs='" + postTagsExpressedAs + '\'' +
                ", loggedMeditationsAttributes=" + loggedMeditationsAttributes +
                '}';
    }
}
