/*
 * Wraps a DeviceSession under the device_session key, so Gson writes the session as one nested
 * JSON object. The field stays null until setDeviceSession is called.
 */
package org.alsanix.app.sbtapi.model.device;

import com.google.gson.annotations.SerializedName;

/**
 * DeviceLoginRequest.class
 * <p>
 * POJO to transform all device login requests
 */
public class DeviceLoginRequest {
    @SerializedName("device_session") DeviceSession deviceSession;

    public DeviceLoginRequest() {
    }

    public DeviceSession getDeviceSession() {
        return deviceSession;
    }

    public void setDeviceSession(DeviceSession deviceSession) {
        this.deviceSession = deviceSession;
    }
}
