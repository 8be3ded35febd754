/*
 * Top-level Gson model whose only field is the resource under the data key.
 */
package org.alsanix.app.sbtapi.model.reset_password;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordResponse {
    @SerializedName("data")
    ResetPasswordResource data;

    public ResetPasswordResource getData() {
        return data;
    }
}
