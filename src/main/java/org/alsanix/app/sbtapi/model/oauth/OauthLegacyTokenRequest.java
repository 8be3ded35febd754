/*
 * Extends OauthTokenRequest with a device session token and a user id, mapped by Gson to
 * device_session_token and user_id; userId is a primitive long, so it is 0 when unset.
 */
package org.alsanix.app.sbtapi.model.oauth;

import com.google.gson.annotations.SerializedName;

public class OauthLegacyTokenRequest extends OauthTokenRequest {
    @SerializedName("device_session_token")
    String deviceSessionToken;

    @SerializedName("user_id")
    long userId;

    public String getDeviceSessionToken() {
        return deviceSessionToken;
    }

    public long getUserId() {
        return userId;
    }

    public void setDeviceSessionToken(String deviceSessionToken) {
        this.deviceSessionToken = deviceSessionToken;
    }
    public void setUserId(long userId) {
        this.userId = userId;
    }

}
