package org.alsanix.app.sbtapi.model.device;

import com.google.gson.annotations.SerializedName;

/**
 * DeviceSession.class
 * <p>
 * POJO to transform all device session requests
 */
public class DeviceSession {
    /**
     * Keys use underscores. Either attribute may be null if absent from JSON or never set. Fields
     * are package-private so DeviceSession$$Parcelable can reach them.
     */
    @SerializedName("user_attributes") UserAttributes userAttributes;
    @SerializedName("device_attributes") DeviceAttributes deviceAttributes;

    public DeviceSession() {
    }

    /**
     * Getter for property 'deviceAttributes'.
     *
     * @return Current value of property 'deviceAttributes'.
     */
    public DeviceAttributes getDeviceAttributes() {
        return deviceAttributes;
    }

    /**
     * Getter for property 'userAttributes'.
     *
     * @return Current value of property 'userAttributes'.
     */
    public UserAttributes getUserAttributes() {
        return userAttributes;
    }

    /**
     * Setter for property 'deviceAttributes'.
     *
     * @param deviceAttributes Value to set for property 'deviceAttributes'.
     */
    public void setDeviceAttributes(DeviceAttributes deviceAttributes) {
        // Setters let a session be assembled in code, unlike Data and DeviceSessionResponse, which
        // have only getters.
        this.deviceAttributes = deviceAttributes;
    }

    /**
     * Setter for property 'userAttributes'.
     *
     * @param userAttributes Value to set for property 'userAttributes'.
     */
    public void setUserAttributes(UserAttributes userAttributes) {
        this.userAttributes = userAttributes;
    }
}
