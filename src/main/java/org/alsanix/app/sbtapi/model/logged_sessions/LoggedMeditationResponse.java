package org.alsanix.app.sbtapi.model.logged_sessions;

import com.google.gson.u.c_2;

public class LoggedMeditationResponse {
    @c_2("data")
    Data data;

    public Data getData() {
        return data;
    }
}
