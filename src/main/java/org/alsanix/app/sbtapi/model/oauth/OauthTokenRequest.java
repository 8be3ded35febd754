/*
 * The body of an OAuth token request as Gson writes it, under the keys client_id, client_secret,
 * grant_type, username and password. Every field starts null and is set through the setters.
 * Subclasses such as OauthTokenRefresh fill grantType directly.
 */
package org.alsanix.app.sbtapi.model.oauth;

import com.google.gson.annotations.SerializedName;

public class OauthTokenRequest {
    @SerializedName("client_id")
    String clientId;

    @SerializedName("client_secret")
    String clientSecret;

    @SerializedName("grant_type")
    String grantType;

    /**
     * username and password have setters but no getters in this class.
     */
    @SerializedName("username")
    String username;

    @SerializedName("password")
    String password;

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getGrantType() {
        return grantType;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
