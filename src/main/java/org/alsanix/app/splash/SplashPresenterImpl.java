/*
 * initiate() syncs straight away when a token and a device session are both stored. Otherwise it
 * creates a session, exchanges it for a token, stores both, and then syncs. Syncing signs in to
 * Firebase if needed, refreshes content, then syncs user data, and the view hears
 * initializationFinished at the end. A session failure is reported and closes the app.
 */
package org.alsanix.app.splash;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.alsanix.app.R;
import org.alsanix.app.api.entity.remote.ModalContentMap;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.SyncManager;
import org.alsanix.app.common.util.FirebaseAuthHelper;
import org.alsanix.app.mvp.BasePresenter;
import org.alsanix.app.sbtapi.model.device.Attributes;
import org.alsanix.app.sbtapi.model.device.DeviceCreateLoginRequest;
import org.alsanix.app.sbtapi.model.device.DeviceSession;
import org.alsanix.app.sbtapi.model.device.DeviceSessionResponse;
import org.alsanix.app.sbtapi.model.favorite.FavoriteResponse;
import org.alsanix.app.sbtapi.model.oauth.OauthLegacyTokenRequest;
import org.alsanix.app.sbtapi.model.user.UserResponse;

/**
 * Prepares the app before its main screen: a device session with the server (created on the
 * first start, then kept in the caches), the Firebase sign-in, the first content and user sync.
 */
public class SplashPresenterImpl extends BasePresenter<SplashView> implements SplashPresenter {

    public SplashPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initiate() {
        // Both must exist; with only one stored, a new session and token are created and stored.
        if (tokenRepository.exists() && deviceSessionRepository.exists()) {
            syncData();
        } else {
            createDeviceSession();
        }
    }

    private void createDeviceSession() {
        DeviceSession deviceSession = new DeviceSession();
        // The cast requires an activity context; any other Context throws ClassCastException.
        deviceSession.setDeviceAttributes(AppHelper.buildDeviceAttributes((AppCompatActivity) context));
        DeviceCreateLoginRequest request = new DeviceCreateLoginRequest();
        request.setDeviceSession(deviceSession);

        // retry(3L) resubscribes up to three times, so session creation runs at most four times;
        // the token request after it is not retried. Results arrive on the main thread.
        addDisposable(dataService.createDeviceSession(request, null)
                .retry(3L)
                .flatMap(this::requestToken)
                .subscribeOn(defaultScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(session -> syncData(), this::onSessionFailed));
    }

    /**
     * Exchanges the new device session for the OAuth token of its user, and keeps both.
     */
    private Single<DeviceSessionResponse> requestToken(DeviceSessionResponse session) {
        Attributes attributes = session.getData().getAttributes();
        OauthLegacyTokenRequest request = new OauthLegacyTokenRequest();
        request.setDeviceSessionToken(attributes.getSessionToken());
        request.setUserId(attributes.getUserId());

        // Both are stored only after the token arrives, so a failed exchange stores neither and
        // the next initiate() starts over.
        return dataService.requestLegacyOauthToken(request)
                .map(token -> {
                    tokenRepository.store(token);
                    deviceSessionRepository.store(session);
                    return session;
                });
    }

    private void onSessionFailed(Throwable throwable) {
        AppHelper.reportError(throwable);
        // The view may have detached while the request ran; then the error is only reported.
        if (isViewAttached()) {
            getView().closeApp(R.string.default_error_message);
        }
    }

    private void syncData() {
        // load() must return a session: syncData runs only after initiate found one or
        // requestToken stored one.
        String firebaseToken = deviceSessionRepository.load().getData().getAttributes().getFirebaseToken();
        if (firebaseToken != null && !FirebaseAuthHelper.getInstance().isLoggedIn()) {
            // No callback is passed, so nothing here reacts to the sign-in's outcome.
            FirebaseAuthHelper.getInstance().signInWithCustomToken(firebaseToken, null);
        }

        SyncManager.getInstance().refreshContentWith(new SyncManager.ContentCallback() {
            @Override
            public void onSuccess(boolean isNotModified) {
                syncUserData();
            }

            @Override
            public void onFail() {
                // A failed content refresh still moves on to user sync.
                syncUserData();
            }
        }, defaultScheduler);
    }

    private void syncUserData() {
        SyncManager.getInstance().syncAllData(new SyncManager.SyncListener() {
            @Override
            public void onUserUpdated(UserResponse userResponse) {
            }

            @Override
            public void onFavoritesUpdated(FavoriteResponse favoriteResponse) {
            }

            @Override
            public void onModModsUpdated(ModalContentMap content) {
            }

            @Override
            public void onFinished(boolean success) {
                // success is ignored: the main screen opens whether the sync succeeded or not, if
                // the view is still attached.
                if (isViewAttached()) {
                    getView().initializationFinished();
                }
            }
        }, true);
    }
}
