/*
 * Holds one meditation log request: the guid, sessionGuid and responseId longs, a needUpdate flag
 * and the nested meditation attributes. Plain getters and setters expose each field, and the
 * parcel wrapper uses them to flatten and rebuild the object.
 */
package org.alsanix.app.sbtapi.model.logged_sessions;

import com.google.gson.annotations.SerializedName;

/**
 * A model class to hold the meditation log request.
 */

public class LogMeditationRequest {
    private long guid;
    private long sessionGuid;
    private boolean needUpdate;
    private long responseId;
    /**
     * Only this field carries a JSON name, logged_meditation. It stays null until set, and
     * toString then prints null for it.
     */
    @SerializedName("logged_meditation") LoggedMeditationsAttributes meditationsAttributes;

    public long getGuid() {
        return guid;
    }

    public LoggedMeditationsAttributes getMeditationsAttributes() {
        return meditationsAttributes;
    }

    public long getResponseId() {
        return responseId;
    }

    public long getSessionGuid() {
        return sessionGuid;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setGuid(long guid) {
        this.guid = guid;
    }

    public void setMeditationsAttributes(LoggedMeditationsAttributes meditationsAttributes) {
        this.meditationsAttributes = meditationsAttributes;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public void setResponseId(long responseId) {
        this.responseId = responseId;
    }

    public void setSessionGuid(long sessionGuid) {
        this.sessionGuid = sessionGuid;
    }

    /**
     * Prints every field, with the attributes shown through their own toString.
     */
    @Override
    public String toString() {
        return "LogMeditationRequest{" +
                "guid=" + guid +
                ", sessionGuid=" + sessionGuid +
                ", needUpdate=" + needUpdate +
                ", responseId=" + responseId +
                ", meditationsAttributes=" + meditationsAttributes +
                '}';
    }
}
