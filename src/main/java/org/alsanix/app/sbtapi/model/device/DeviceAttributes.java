/*
 * Describes the device in a device session request as nine plain strings covering the app, the
 * device, the screen and the system. Gson maps each field to the snake_case key named in its
 * SerializedName. The package-private fields are also read and written directly by
 * DeviceAttributes$$Parcelable.
 */
package org.alsanix.app.sbtapi.model.device;

import com.google.gson.annotations.SerializedName;

/**
 * DeviceAttributes.class
 * <p>
 * POJO of the device described in a device session request
 */
public class DeviceAttributes {
    /**
     * Screen height and scale are strings too, so numbers are sent and parcelled as text.
     */
    @SerializedName("app_build") String appBuild;
    @SerializedName("app_version") String appVersion;
    @SerializedName("device_model") String deviceModel;
    @SerializedName("device_name") String deviceName;
    @SerializedName("platform") String platform;
    @SerializedName("screen_height") String screenHeight;
    @SerializedName("screen_scale") String screenScale;
    @SerializedName("system_name") String systemName;
    @SerializedName("system_version") String systemVersion;

    /**
     * Leaves every field null; DeviceAttributes$$Parcelable.read builds instances this way before
     * filling them.
     */
    public DeviceAttributes() {
    }

    public String getAppBuild() {
        return appBuild;
    }

    public void setAppBuild(String appBuild) {
        this.appBuild = appBuild;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }

    public String getScreenScale() {
        return screenScale;
    }

    public void setScreenScale(String screenScale) {
        this.screenScale = screenScale;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }
}
