/*
 * Gson-mapped holder for two tokens, read from the JSON keys firebase_token and uda_token through
 * read-only getters.
 */
package org.alsanix.app.sbtapi.model.oauth;

import com.google.gson.annotations.SerializedName;

public class AuthTokens {
    @SerializedName("firebase_token")
    String firebaseToken;

    @SerializedName("uda_token")
    String udaToken;

    public String getFirebaseToken() {
        return firebaseToken;
    }

    public String getUdaToken() {
        return udaToken;
    }
}
