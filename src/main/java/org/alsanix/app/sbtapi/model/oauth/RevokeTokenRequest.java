/*
 * A request body holding the token to revoke under the "token" key; the constructor sets it once.
 */
package org.alsanix.app.sbtapi.model.oauth;

import com.google.gson.annotations.SerializedName;

public class RevokeTokenRequest {
    @SerializedName("token")
    String token;

    public RevokeTokenRequest(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
