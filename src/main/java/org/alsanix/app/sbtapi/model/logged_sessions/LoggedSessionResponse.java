/*
 * Holds the single data value Gson reads from the JSON key data.
 */
package org.alsanix.app.sbtapi.model.logged_sessions;

import com.google.gson.annotations.SerializedName;

public class LoggedSessionResponse {

    @SerializedName("data")
    Data data;

    public Data getData() {
        return data;
    }
}
