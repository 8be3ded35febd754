/*
 * Keeps the app signed in to Firebase with a custom token and renews that token through the
 * backend when Firebase rejects it. signInWithCustomToken starts a Firebase sign-in whose result
 * goes to onSignInComplete. An invalid-credentials failure leads to reloadFirebaseToken, which
 * asks the session API for new tokens; refreshFirebaseToken then stores them in both caches and
 * signs in again. A shared failure counter caps this loop, and init must run before any renewal
 * because it builds the caches, device id and API client. Every path ends by calling the caller's
 * AuthCallback when one is given.
 */
package org.alsanix.app.common.util;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.alsanix.app.api.ApiClientFactory;
import org.alsanix.app.api.service.SbtApi;
import org.alsanix.app.common.AppConstants;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.OauthTokenAuthenticator;
import org.alsanix.app.journal.DeviceSessionCache;
import org.alsanix.app.journal.OauthTokenCache;
import org.alsanix.app.sbtapi.model.device.DeviceSessionResponse;
import org.alsanix.app.sbtapi.model.oauth.AuthTokens;
import org.alsanix.app.sbtapi.model.oauth.OauthTokenResponse;
import org.alsanix.app.sbtapi.model.oauth.RefreshTokenRequest;

public class FirebaseAuthHelper {

    public interface AuthCallback {
        void onFinish();
    }

    /**
     * Created eagerly, so one instance, with its counter and caches, is shared by every caller.
     */
    private static final FirebaseAuthHelper instance = new FirebaseAuthHelper();

    private final FirebaseAuth firebaseAuth;

    private DeviceSessionCache deviceSessionStore;
    private OauthTokenCache sessionStore;

    private SbtApi authApi;
    private String deviceId;

    /**
     * Counts failed sign-ins across all calls on this instance; signInWithCustomToken stops trying
     * once the count reaches 5.
     */
    private int failedSignInAttempts = 0;

    private FirebaseAuthHelper() {
        firebaseAuth = FirebaseAuth.getInstance();
    }

    public static FirebaseAuthHelper getInstance() {
        return instance;
    }

    private void refreshFirebaseToken(
            DeviceSessionResponse deviceSessionResponse,
            OauthTokenResponse oauthTokenResponse,
            AuthCallback callback,
            AuthTokens authTokens)
            throws Exception {

        // The new Firebase token goes into the cached device session, and the UDA token replaces
        // the stored access token while the refresh token is cleared. Both caches are saved before
        // sign-in is retried with the new token.
        deviceSessionResponse.getData().getAttributes().setFirebaseToken(authTokens.getFirebaseToken());

        oauthTokenResponse.setAccessToken(authTokens.getUdaToken());
        oauthTokenResponse.setRefreshToken(null);

        sessionStore.save(oauthTokenResponse);
        deviceSessionStore.save(deviceSessionResponse);

        Log.d("FirebaseAuthHelper", "Firebase Token refreshed!");
        signInWithCustomToken(authTokens.getFirebaseToken(), callback);
    }

    private void onSignInComplete(AuthCallback callback, Task<?> task) {

        if (task.isSuccessful()) {
            Log.d("FirebaseAuthHelper", "success");
            if (callback != null) { callback.onFinish(); }
        } else {
            failedSignInAttempts++;
            FirebaseCrashlytics.getInstance().recordException(task.getException());
            // Only an invalid-credentials failure triggers a token renewal; any other failure ends
            // the flow by notifying the callback.
            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                reloadFirebaseToken(callback);
            } else if (callback != null) {
                callback.onFinish();
            }
        }
    }

    private void reloadFirebaseToken(AuthCallback callback) {

        final RefreshTokenRequest request = new RefreshTokenRequest(deviceId);
        final OauthTokenResponse oauthModel = sessionStore.load();
        final DeviceSessionResponse deviceSessionResponse = deviceSessionStore.load();

        // Runs on new threads and is retried up to 3 more times. On success the tokens go to
        // refreshFirebaseToken; on final failure the error is recorded and the callback still
        // runs, so the caller is not left waiting. An OAuth token must already be cached, since
        // oauthModel is dereferenced here.
        final Disposable disposable = authApi.refreshGraphqlToken(request, oauthModel.getAuthorization())
                .subscribeOn(Schedulers.newThread())
                .retry(3L)
                .observeOn(Schedulers.newThread())
                .subscribe((AuthTokens AuthTokens) ->
                        refreshFirebaseToken(deviceSessionResponse, oauthModel, callback, AuthTokens),
                      (Throwable error) -> {
                                FirebaseCrashlytics.getInstance().recordException(
                                        new Exception("reloadFirebaseToken - " + error.getMessage()));
                                if (callback != null) {
                                    callback.onFinish();
                                }
                      }
                );

        // Kept in the shared AppConstants.disposables collection, so the request can be disposed
        // together with the others held there.
        AppConstants.disposables.add(disposable);
    }

    public FirebaseUser getCurrentUser() {
        return FirebaseAuth.getInstance().getCurrentUser();
    }

    /**
     * Must be called before a sign-in can need renewal, because reloadFirebaseToken uses the
     * caches, device id and API built here.
     */
    public void init(Context context) {
        sessionStore = new OauthTokenCache(context);
        deviceSessionStore = new DeviceSessionCache(context);
        deviceId = AppHelper.getDeviceGuid(context, false);
        OauthTokenAuthenticator authenticator = new OauthTokenAuthenticator(sessionStore, "https://api.mindful-app.example/");

        ApiClientFactory clientFactory = new ApiClientFactory(authenticator);
        authApi = clientFactory.createSessionApi("https://api.mindful-app.example/", false);
    }

    public boolean isLoggedIn() {
        return firebaseAuth.getCurrentUser() != null;
    }

    public void signInWithCustomToken(String token, AuthCallback callback) {
        // Gives up after five failed sign-in attempts
        if (failedSignInAttempts >= 5) {
            // Giving up still completes the caller's flow: with the counter at 5, no Firebase
            // request is made and the callback fires at once.
            if (callback != null) { callback.onFinish(); }
        } else {
        firebaseAuth.signInWithCustomToken(token)
                .addOnCompleteListener(task -> onSignInComplete(callback, task));
        }
    }

    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }
}
