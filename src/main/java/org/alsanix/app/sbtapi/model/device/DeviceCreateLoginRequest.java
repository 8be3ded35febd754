package org.alsanix.app.sbtapi.model.device;

import com.google.gson.annotations.SerializedName;

/**
 * DeviceCreateLoginRequest.class
 * <p>
 * POJO to transform all device create login requests
 */
public class DeviceCreateLoginRequest {
    /**
     * Serialized under "device_session" with an underscore, unlike the hyphenated keys in
     * Attributes. Package-private for the generated Parcelable.
     */
    @SerializedName("device_session") DeviceSession deviceSession;

    public DeviceCreateLoginRequest() {
    }

    /**
     * Getter for property 'deviceSession'.
     *
     * @return Current value of property 'deviceSession'.
     */
    public DeviceSession getDeviceSession() {
        return deviceSession;
    }

    /**
     * Setter for property 'deviceSession'.
     *
     * @param deviceSession Value to set for property 'deviceSession'.
     */
    public void setDeviceSession(DeviceSession deviceSession) {
        this.deviceSession = deviceSession;
    }
}
