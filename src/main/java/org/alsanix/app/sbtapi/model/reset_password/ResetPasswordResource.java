/*
 * Gson model for one resource object in the reset-password response: its id and type strings plus
 * the nested attributes object, each null when absent.
 */
package org.alsanix.app.sbtapi.model.reset_password;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordResource {
    @SerializedName("id")
    String id;

    @SerializedName("attributes")
    ResetPasswordAttributes attributes;

    @SerializedName("type")
    String type;

    public ResetPasswordAttributes getAttributes() {
        return attributes;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
