/*
 * Holds three related values Gson reads from JSON. The hyphenated keys device-session and
 * logged-meditations map to camel-case fields through SerializedName.
 */
package org.alsanix.app.sbtapi.model.logged_sessions;

import com.google.gson.annotations.SerializedName;

public class Relationships {

    @SerializedName("device-session")
    DeviceSession deviceSession;

    @SerializedName("logged-meditations")
    LoggedMeditations loggedMeditations;

    @SerializedName("user")
    User user;

    public DeviceSession getDeviceSession() {
        return deviceSession;
    }

    public LoggedMeditations getLoggedMeditations() {
        return loggedMeditations;
    }

    public User getUser() {
        return user;
    }
}
