/*
 * A request body carrying only the device id, written by Gson under the device_id key.
 */
package org.alsanix.app.sbtapi.model.oauth;

import com.google.gson.annotations.SerializedName;

public class RefreshTokenRequest {
    @SerializedName("device_id")
    String deviceId;

    public RefreshTokenRequest(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
