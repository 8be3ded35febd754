/*
 * A token request that sets grant_type to "refresh_token" and adds the refresh token. Client id
 * and secret still come from the inherited setters.
 */
package org.alsanix.app.sbtapi.model.oauth;

import com.google.gson.annotations.SerializedName;

public class OauthTokenRefresh extends OauthTokenRequest {
    @SerializedName("refresh_token")
    String refreshToken;

    public OauthTokenRefresh(String refreshToken) {
        this.grantType = "refresh_token";
        this.refreshToken = refreshToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
