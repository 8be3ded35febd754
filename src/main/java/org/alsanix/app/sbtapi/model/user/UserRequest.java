package org.alsanix.app.sbtapi.model.user;

import com.google.gson.annotations.SerializedName;

// Body of PUT /api/users/me: the user's changed attributes
public class UserRequest {
    /**
     * The changed attributes go under the "data" key of the JSON body.
     */
    @SerializedName("data")
    UserData data;

    public UserRequest(UserData data) {
        this.data = data;
    }

    public UserData getData() {
        return data;
    }
}
