/*
 * The token reply parsed by Gson. It holds the access and refresh tokens, the token type, and
 * expires_in and created_at as longs. The two longs stay 0 when their keys are absent.
 */
package org.alsanix.app.sbtapi.model.oauth;

import com.google.gson.annotations.SerializedName;

public class OauthTokenResponse {
    @SerializedName("access_token")
    String accessToken;

    @SerializedName("token_type")
    String tokenType;

    @SerializedName("expires_in")
    long expiresIn;

    @SerializedName("refresh_token")
    String refreshToken;

    @SerializedName("created_at")
    long createdAt;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    // Value of the Authorization header of the API calls
    public String getAuthorization() {
        // Always uses the "Bearer " prefix whatever tokenType holds. A null access token therefore
        // yields "Bearer null".
        return "Bearer " + accessToken;
    }
}
