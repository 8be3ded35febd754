/*
 * Gson model for the attributes of a password-reset resource, mapped from hyphenated JSON keys
 * such as app-name and used-at. used-at and created-at stay as raw strings, and every flag and the
 * user id use boxed types, so each getter returns null when its key is missing.
 */
package org.alsanix.app.sbtapi.model.reset_password;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordAttributes {
    @SerializedName("email")
    String email;

    @SerializedName("app-name")
    String appName;

    @SerializedName("used-at")
    String usedAt;

    @SerializedName("user-with-email-present-and-can-login")
    Boolean userWithEmailPresentAndCanLogin;

    @SerializedName("created-at")
    String createdAt;

    @SerializedName("user-id")
    Long userId;

    @SerializedName("is-active")
    Boolean isActive;

    @SerializedName("email-already-taken")
    Boolean emailAlreadyTaken;

    @SerializedName("type")
    String type;

    /**
     * The getter for the is-active key is named getActive, not getIsActive.
     */
    public Boolean getActive() {
        return isActive;
    }

    public String getAppName() {
        return appName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getEmail() {
        return email;
    }

    public Boolean getEmailAlreadyTaken() {
        return emailAlreadyTaken;
    }

    public String getType() {
        return type;
    }

    public String getUsedAt() {
        return usedAt;
    }

    public Long getUserId() {
        return userId;
    }

    public Boolean getUserWithEmailPresentAndCanLogin() {
        return userWithEmailPresentAndCanLogin;
    }
}
