package org.alsanix.app.sbtapi.model.device;

import com.google.gson.annotations.SerializedName;

/**
 * DeviceSessionResponse.class
 * <p>
 * POJO class for device response transformations
 */
public class DeviceSessionResponse {
    /**
     * Package-private for DeviceSessionResponse$$Parcelable. This is null when the response JSON
     * has no "data" key.
     */
    @SerializedName("data") Data data;

    public DeviceSessionResponse() {
    }

    /**
     * Getter for property 'data'.
     *
     * @return Current value of property 'data'.
     */
    public Data getData() {
        return data;
    }

}
