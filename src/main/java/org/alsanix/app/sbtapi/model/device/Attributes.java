package org.alsanix.app.sbtapi.model.device;

import com.google.gson.annotations.SerializedName;

/**
 * Attributes.class
 * <p>
 * POJO class response to transform create and refresh device request results
 */
public class Attributes {
    /**
     * Fields are package-private so Attributes$$Parcelable in this package can read and set them
     * directly. Renaming or reordering them needs that class kept in step. JSON keys are
     * hyphenated.
     */
    @SerializedName("created-at") String createdAt;
    @SerializedName("firebase-token") String firebaseToken;
    @SerializedName("session-token") String sessionToken;
    /**
     * These ids are primitives, so a response without these keys leaves them at 0 rather than
     * null.
     */
    @SerializedName("device-id") long deviceId;
    @SerializedName("user-id") long userId;
    @SerializedName("refresh-token") String refreshToken;

    public Attributes() {
    }

    /**
     * Getter for property 'createdAt'.
     *
     * @return Current value of property 'createdAt'.
     */
    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * Getter for property 'deviceId'.
     *
     * @return Current value of property 'deviceId'.
     */
    public long getDeviceId() {
        return deviceId;
    }

    /**
     * Getter for property 'firebaseToken'.
     *
     * @return Current value of property 'firebaseToken'.
     */
    public String getFirebaseToken() {
        return firebaseToken;
    }

    /**
     * Getter for property 'refreshToken'.
     *
     * @return Current value of property 'refreshToken'.
     */
    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * Getter for property 'sessionToken'.
     *
     * @return Current value of property 'sessionToken'.
     */
    public String getSessionToken() {
        return sessionToken;
    }

    /**
     * Getter for property 'userId'.
     *
     * @return Current value of property 'userId'.
     */
    public long getUserId() {
        return userId;
    }

    /**
     * Setter for property 'firebaseToken'.
     *
     * @param firebaseToken Value to set for property 'firebaseToken'.
     */
    public void setFirebaseToken(String firebaseToken) {
        // Only firebaseToken can be changed after construction. The other fields come only from
        // JSON or a parcel.
        this.firebaseToken = firebaseToken;
    }
}
