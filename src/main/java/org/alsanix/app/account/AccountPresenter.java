/*
 * Drives the sign-up, sign-in and account screens through an attached AccountView. Each public
 * action builds a request, runs it on defaultScheduler and comes back to the main thread to update
 * the view; every subscription goes through addDisposable. Whether a user is signed in is decided
 * only by USER_EMAIL_KEY in commonRepository: onSignedIn and onUpdated write it, and clearSession
 * removes it. Sign-up and sign-in both end with keep storing a token and a device session, after
 * which onSignedIn fetches a Firebase token and starts a full sync. Entry methods call getView()
 * directly and so need an attached view, while async callbacks check isViewAttached because
 * results can arrive after the screen detaches.
 */
package org.alsanix.app.account;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.alsanix.app.R;
import org.alsanix.app.api.entity.remote.ModalContentMap;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.SyncManager;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.common.util.FirebaseAuthHelper;
import org.alsanix.app.mvp.BasePresenter;
import org.alsanix.app.sbtapi.model.device.Attributes;
import org.alsanix.app.sbtapi.model.device.DeviceCreateLoginRequest;
import org.alsanix.app.sbtapi.model.device.DeviceLoginRequest;
import org.alsanix.app.sbtapi.model.device.DeviceSession;
import org.alsanix.app.sbtapi.model.device.DeviceSessionResponse;
import org.alsanix.app.sbtapi.model.device.UserAttributes;
import org.alsanix.app.sbtapi.model.favorite.FavoriteResponse;
import org.alsanix.app.sbtapi.model.oauth.AuthTokens;
import org.alsanix.app.sbtapi.model.oauth.OauthLegacyTokenRequest;
import org.alsanix.app.sbtapi.model.oauth.OauthTokenRequest;
import org.alsanix.app.sbtapi.model.oauth.OauthTokenResponse;
import org.alsanix.app.sbtapi.model.oauth.RefreshTokenRequest;
import org.alsanix.app.sbtapi.model.oauth.RevokeTokenRequest;
import org.alsanix.app.sbtapi.model.user.NotificationSettings;
import org.alsanix.app.sbtapi.model.user.UserAttributes2;
import org.alsanix.app.sbtapi.model.user.UserData;
import org.alsanix.app.sbtapi.model.user.UserRequest;
import org.alsanix.app.sbtapi.model.user.UserResponse;

import retrofit2.HttpException;

/**
 * Signs the user up (the device's anonymous user becomes the account) or in, keeps the new OAuth
 * token and device session, signs in to Firebase and syncs the user's data; changes the name and
 * email of the signed-in user; signs out.
 */
public class AccountPresenter extends BasePresenter<AccountView> implements AccountContract {

    /**
     * The saved email doubles as the signed-in flag: loadData tests only whether it is present,
     * never its value.
     */
    private static final String USER_EMAIL_KEY = "USER_EMAIL_KEY";

    public AccountPresenter(Context context) {
        super(context);
    }

    @Override
    public void loadData() {
        boolean signedIn = commonRepository.contains(USER_EMAIL_KEY);
        getView().setScreenLog(signedIn);
        if (!signedIn) {
            getView().prepareSignUpUserInterface();
            return;
        }

        // The account layout is shown before the user data arrives; showUser fills in the name and
        // email later, and a failure is only reported, leaving the fields as they were.
        getView().prepareAccountUserInterface();
        // Assumes a stored token whenever the email key exists: keep stores the token before
        // onSignedIn writes the email, and clearSession removes both.
        addDisposable(dataService.getCurrentUser(tokenRepository.load().getAuthorization())
                .subscribeOn(defaultScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showUser, AppHelper::reportError));
    }

    @Override
    public void signUp(String name, String email, String password, boolean receiveNewsUpdates) {
        // An invalid email is shown at once, with no loading indicator and no request sent.
        if (!AppHelper.isValidEmail(email)) {
            getView().showError(context.getString(R.string.error_invalid_email));
            return;
        }
        // newUser trims the email but keeps the password as typed; the name is trimmed here.
        UserAttributes user = newUser(email, password);
        user.setFirstName(name.trim());
        DeviceCreateLoginRequest request = new DeviceCreateLoginRequest();
        request.setDeviceSession(newDeviceSession(user));

        // The steps run in order: create the device session, trade it for an OAuth token and store
        // both, then save the newsletter choice. saveNewsUpdates never fails, so only the first
        // two steps can reach onSignUpFailed.
        getView().showLoading();
        // with the current user's token, the server turns this device's anonymous user into the account
        addDisposable(dataService.createDeviceSession(request, currentAuthorization())
                .flatMap(this::requestToken)
                .flatMap(session -> saveNewsUpdates(receiveNewsUpdates).toSingleDefault(session))
                .subscribeOn(defaultScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(session -> onSignedIn(user.getEmail()), this::onSignUpFailed));
    }

    @Override
    public void signIn(String email, String password) {
        // Sign-in needs no stored token: the password grant issues one first, and that token then
        // authorizes the device-session login.
        UserAttributes user = newUser(email, password);
        OauthTokenRequest tokenRequest = new OauthTokenRequest();
        tokenRequest.setGrantType("password");
        tokenRequest.setUsername(user.getEmail());
        tokenRequest.setPassword(password);
        DeviceLoginRequest request = new DeviceLoginRequest();
        request.setDeviceSession(newDeviceSession(user));

        getView().showLoading();
        // keep stores the token and session only after both calls succeed; if the login fails
        // after the token was issued, nothing is stored.
        addDisposable(dataService.requestOauthToken(tokenRequest)
                .flatMap(token -> dataService.loginDeviceSession(request, token.getAuthorization())
                        .map(session -> keep(session, token)))
                .subscribeOn(defaultScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(session -> onSignedIn(user.getEmail()), this::onSignInFailed));
    }

    @Override
    public void update(String name, String email) {
        if (!AppHelper.isValidEmail(email)) {
            getView().showError(context.getString(R.string.error_invalid_email));
            return;
        }
        // Only the name and email are set on the attributes sent in this update.
        UserAttributes2 attributes = new UserAttributes2();
        attributes.setFirstName(name.trim());
        attributes.setEmail(email.trim());
        UserData data = new UserData();
        data.setAttributes(attributes);

        getView().showLoading();
        addDisposable(dataService.updateCurrentUser(new UserRequest(data), tokenRepository.load().getAuthorization())
                .subscribeOn(defaultScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUpdated, this::onUpdateFailed));
    }

    @Override
    public void signOut() {
        getView().showLoading();
        // Revokes the access token on the server, but clearSession runs whether the revoke
        // succeeds or fails, so the device always signs out locally; a failure is only reported.
        addDisposable(dataService.revokeToken(new RevokeTokenRequest(tokenRepository.load().getAccessToken()))
                .subscribeOn(defaultScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> clearSession(), throwable -> {
                    AppHelper.reportError(throwable);
                    clearSession();
                }));
    }

    @Override
    public boolean validPassword(String password) {
        return AppHelper.isValidPassword(password);
    }

    /**
     * Builds the user part of both the sign-up and sign-in requests: the email is trimmed, but the
     * password is left untouched, so spaces in it count.
     */
    private UserAttributes newUser(String email, String password) {
        UserAttributes user = new UserAttributes();
        user.setEmail(email.trim());
        user.setPassword(password);
        return user;
    }

    private DeviceSession newDeviceSession(UserAttributes user) {
        DeviceSession deviceSession = new DeviceSession();
        deviceSession.setUserAttributes(user);
        // The cast needs the presenter to have been built with an AppCompatActivity; any other
        // Context throws ClassCastException here.
        deviceSession.setDeviceAttributes(AppHelper.buildDeviceAttributes((AppCompatActivity) context));
        return deviceSession;
    }

    private String currentAuthorization() {
        // Passes null instead of an authorization when no token has been stored yet.
        return tokenRepository.exists() ? tokenRepository.load().getAuthorization() : null;
    }

    /**
     * Exchanges the account's new device session for its OAuth token, and keeps both.
     */
    private Single<DeviceSessionResponse> requestToken(DeviceSessionResponse session) {
        // Relies on the server reply carrying data and attributes; the session token and user id
        // it holds are what the legacy token exchange takes.
        Attributes attributes = session.getData().getAttributes();
        OauthLegacyTokenRequest request = new OauthLegacyTokenRequest();
        request.setDeviceSessionToken(attributes.getSessionToken());
        request.setUserId(attributes.getUserId());

        // keep stores the token together with the session, then passes the session on down the
        // sign-up chain.
        return dataService.requestLegacyOauthToken(request).map(token -> keep(session, token));
    }

    /**
     * Returns the session unchanged, so it can sit in a map step of either the sign-up or the
     * sign-in chain.
     */
    private DeviceSessionResponse keep(DeviceSessionResponse session, OauthTokenResponse token) {
        tokenRepository.store(token);
        deviceSessionRepository.store(session);
        return session;
    }

    /**
     * Stores the sign-up form's newsletter choice as the user's news notification setting.
     */
    private Completable saveNewsUpdates(boolean receiveNewsUpdates) {
        NotificationSettings settings = new NotificationSettings();
        // Notifications count as enabled when the preference has never been saved.
        settings.setNotificationsEnabled(commonRepository.getBooleanOrDefault("NOTIFICATIONS_ENABLED", true));
        // The server takes the newsletter choice as the string "1" or "0".
        settings.setReceiveNewsUpdates(receiveNewsUpdates ? "1" : "0");
        settings.setReminderNotificationTime(commonRepository.getString("REMINDER_NOTIFICATIONS"));

        // defer builds the call only on subscription, so getUserId and tokenRepository.load() run
        // after requestToken has stored the new token, not while signUp is assembling the chain. A
        // failure is reported and swallowed: NEWS_NOTIFICATIONS is written locally only on
        // success, and sign-up goes on either way.
        return Completable.defer(() -> dataServiceWithNull.updateNotifications(getUserId(), settings, tokenRepository.load().getAuthorization())
                .ignoreElement())
                .doOnComplete(() -> commonRepository.putBoolean("NEWS_NOTIFICATIONS", receiveNewsUpdates))
                .doOnError(AppHelper::reportError)
                .onErrorComplete();
    }

    private void onSignedIn(String email) {
        // The email is written first, so the user counts as signed in even if the Firebase sign-in
        // or the sync below fails.
        commonRepository.putString(USER_EMAIL_KEY, email);
        signInToFirebase();
        // Starts a sync of all data; of its callbacks only onUserUpdated is used, passing the
        // fetched user to showUser, which checks for an attached view itself.
        SyncManager.getInstance().syncAllData(new SyncManager.SyncListener() {
            @Override
            public void onUserUpdated(UserResponse userResponse) {
                showUser(userResponse);
            }

            @Override
            public void onFavoritesUpdated(FavoriteResponse favoriteResponse) {
            }

            @Override
            public void onModModsUpdated(ModalContentMap content) {
            }

            @Override
            public void onFinished(boolean success) {
            }
        }, true);

        // Guarded because this runs from an async result; the stored email, Firebase sign-in and
        // sync still happen when the screen has gone.
        if (isViewAttached()) {
            getView().clearFields();
            getView().prepareAccountUserInterface();
            getView().hideLoading();
        }
    }

    /**
     * Signs in to Firebase as the account, with a Firebase token fetched for it.
     */
    private void signInToFirebase() {
        RefreshTokenRequest request = new RefreshTokenRequest(AppHelper.getDeviceGuid(context, false));
        // Authorized with the token keep has just stored, so this must run after keep.
        addDisposable(dataService.refreshGraphqlToken(request, tokenRepository.load().getAuthorization())
                .subscribeOn(defaultScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFirebaseToken, AppHelper::reportError));
    }

    private void onFirebaseToken(AuthTokens tokens) {
        // Writes the Firebase token into the stored device session, which must already exist; keep
        // stored it during sign-up or sign-in.
        DeviceSessionResponse session = deviceSessionRepository.load();
        session.getData().getAttributes().setFirebaseToken(tokens.getFirebaseToken());
        deviceSessionRepository.store(session);

        // Signs out whoever is signed in to Firebase first, so the custom token's user replaces
        // them.
        FirebaseAuthHelper.getInstance().signOut();
        FirebaseAuthHelper.getInstance().signInWithCustomToken(tokens.getFirebaseToken(), null);
    }

    private void showUser(UserResponse user) {
        if (isViewAttached()) {
            // Reads the name and email from the reply's data attributes and hands them to the view
            // as they come, nulls included.
            UserAttributes2 attributes = user.getData().getAttributes();
            getView().showLoggedInfo(attributes.getFirstName(), attributes.getEmail());
        }
    }

    private void onUpdated(UserResponse user) {
        // Saves the email the server returns rather than the one typed, so the signed-in key
        // matches the server.
        commonRepository.putString(USER_EMAIL_KEY, user.getData().getAttributes().getEmail());
        showUser(user);
        if (isViewAttached()) {
            getView().prepareAccountUserInterface();
            getView().hideLoading();
        }
    }

    /**
     * Each failure handler puts back the form the user was on, so they can try again.
     */
    private void onSignUpFailed(Throwable throwable) {
        if (isViewAttached()) {
            getView().hideLoading();
            getView().prepareSignUpUserInterface();
            // errorMessage also reports the error, so the error is reported only while a view is
            // attached.
            getView().showError(context.getString(errorMessage(throwable, R.string.default_error_message)));
        }
    }

    private void onSignInFailed(Throwable throwable) {
        if (isViewAttached()) {
            getView().hideLoading();
            getView().prepareSignInUserInterface();
            getView().showError(context.getString(errorMessage(throwable, R.string.error_sign_in)));
        }
    }

    private void onUpdateFailed(Throwable throwable) {
        if (isViewAttached()) {
            getView().hideLoading();
            getView().prepareAccountUserInterface();
            getView().showError(context.getString(errorMessage(throwable, R.string.default_error_message)));
        }
    }

    /**
     * @return the message of a server error: an email already taken, else the given message for a
     * refusal; the default message when the server could not be reached
     */
    private int errorMessage(Throwable throwable, int refused) {
        AppHelper.reportError(throwable);
        // A known API error wins. When getApiErrorResId gives 0, an HttpException such as a 401
        // gets the caller's message (error_sign_in for sign-in), and a non-HTTP error such as a
        // lost connection gets the default message.
        int message = AppHelper.getApiErrorResId(throwable);
        if (message != 0) {
            return message;
        }
        return throwable instanceof HttpException ? refused : R.string.default_error_message;
    }

    /**
     * Forgets the signed-out account on this device, then starts the app anew, as a new
     * anonymous user.
     */
    private void clearSession() {
        // Drops the token, session, subscription and favorites, then the email key, so a later
        // loadData shows the sign-up form.
        tokenRepository.remove(null);
        deviceSessionRepository.remove(null);
        subscriptionRepository.remove(null);
        favoriteRepository.remove(null);
        commonRepository.remove(USER_EMAIL_KEY);
        FirebaseAuthHelper.getInstance().signOut();

        // Runs last, after all local account data is gone, so the restarted app begins with no
        // stored account.
        DeepLinks.restartAppFromSplash(context.getApplicationContext());
    }
}
