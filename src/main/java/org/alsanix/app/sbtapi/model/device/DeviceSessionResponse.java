package org.alsanix.app.sbtapi.model.device;

import com.google.gson.u.c_2;

/**
 * DeviceSessionResponse.class
 * <p>
 * POJO class for device response transformations
 */
public class DeviceSessionResponse {
    @c_2("data") Data data;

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
