/*
 * Keeps the latest device session response as JSON under the key "current" in the private
 * preferences file "org.alsanix.app.device_session".
 */
package org.alsanix.app.journal;

import android.content.Context;

import org.alsanix.app.sbtapi.model.device.DeviceSessionResponse;

public class DeviceSessionCache extends BaseCache<DeviceSessionResponse> {

    public DeviceSessionCache(Context context) {
        super(context, DeviceSessionResponse.class);
    }

    @Override
    String getPrefsSuffix() {
        return ".device_session";
    }

    @Override
    String getKey() {
        return "current" ;
    }
}
