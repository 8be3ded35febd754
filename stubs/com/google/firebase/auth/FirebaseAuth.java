// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, not served here).
// Signs in with the custom token that the app's server hands out: a JWT (header.payload.signature,
// base64url) whose payload names the user in "uid" and may carry its expiry in "exp" (seconds).
// The signature can't be checked without Google's servers; the current user is kept in memory.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private volatile FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        String uid = null;
        try {
            String[] parts = token.split("\\.");
            JSONObject claims = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE), "UTF-8"));
            if (parts.length == 3 && claims.optLong("exp", Long.MAX_VALUE) > System.currentTimeMillis() / 1000) {
                uid = claims.optString("uid", null);
            }
        } catch (Exception e) {
            // malformed token: uid stays null
        }
        if (uid == null || uid.isEmpty()) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CUSTOM_TOKEN",
                    "The custom token format is incorrect or it has expired."));
        }
        FirebaseUser user = new FirebaseUser(uid);
        currentUser = user;
        // The task completes at once here, while the SDK's completes after the server replies.
        return Tasks.forResult(() -> user);
    }

    public void signOut() {
        currentUser = null;
    }
}
