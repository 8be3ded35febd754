package org.alsanix.app.sbtapi.model.logged_sessions;

import com.google.gson.u.c_2;

public class Relationships {

    @c_2("device-session")
    DeviceSession deviceSession;

    @c_2("logged-meditations")
    LoggedMeditations loggedMeditations;

    @c_2("user")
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
