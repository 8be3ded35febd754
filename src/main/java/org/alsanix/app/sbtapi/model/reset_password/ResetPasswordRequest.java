package org.alsanix.app.sbtapi.model.reset_password;

import com.google.gson.annotations.SerializedName;

// Asks the server for a password-reset token (POST /api/tokens); the answer is a ResetPasswordResponse
public class ResetPasswordRequest {
    @SerializedName("data")
    ResetPasswordResource data;

    public ResetPasswordRequest(String email) {
        data = new ResetPasswordResource();
        // The resource type "tokens" and the attribute type "reset_password" are fixed. Only the
        // email changes.
        data.type = "tokens";
        data.attributes = new ResetPasswordAttributes();
        data.attributes.type = "reset_password";
        data.attributes.email = email;
    }

    public ResetPasswordResource getData() {
        return data;
    }
}
