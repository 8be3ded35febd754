/*
 * Holds one session log request: guid, responseId and userId longs, a needUpdate flag and a nested
 * logged session. Getters and setters expose each field, and the parcel wrapper relies on them for
 * writing and rebuilding.
 */
package org.alsanix.app.sbtapi.model.logged_sessions;

import com.google.gson.annotations.SerializedName;

/**
 * A model class to hold the meditation session log request.
 */

public class LogSessionRequest {
    private long guid;
    private boolean needUpdate;
    private long responseId;
    /**
     * userId and loggedSession are package-private and carry JSON names. The parcel wrapper still
     * reaches them only through the getters and setters.
     */
    @SerializedName("user_id") long userId;
    @SerializedName("logged_session") LoggedSession loggedSession;

    public long getGuid() {
        return guid;
    }

    public LoggedSession getLoggedSession() {
        return loggedSession;
    }

    public long getResponseId() {
        return responseId;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setGuid(long guid) {
        this.guid = guid;
    }

    public void setLoggedSession(LoggedSession loggedSession) {
        this.loggedSession = loggedSession;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public void setResponseId(long responseId) {
        this.responseId = responseId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Prints every field, with the nested session shown through its own toString.
     */
    @Override
    public String toString() {
        return "LogSessionRequest{" +
                "guid=" + guid +
                ", needUpdate=" + needUpdate +
                ", responseId=" + responseId +
                ", userId=" + userId +
                ", loggedSession=" + loggedSession +
                '}';
    }
}
