/*
 * Keeps the app's local data and the remote services in step: it pushes queued session, meditation
 * and modal-usage records from the sync database to the user API, pulls the user profile,
 * favorites and modular modals into local caches, and refreshes content lists from a since-date.
 * One instance, created by init and reached through getInstance, holds the API clients, preference
 * caches and databases. Network work runs as RxJava streams on new-thread schedulers, and each
 * subscription is registered through track. A pull run shares a three-slot status array, and
 * listeners hear onFinished once no slot is RUNNING. Each queued record carries a response id that
 * tells a pass whether to create it, update it or skip it.
 */
package org.alsanix.app.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import com.annimon.stream.Stream;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.alsanix.app.R;
import org.alsanix.app.api.ApiClientFactory;
import org.alsanix.app.api.content.ContentApi;
import org.alsanix.app.api.dao.LocalUserDataDao;
import org.alsanix.app.api.entity.ApiResponse;
import org.alsanix.app.api.entity.local.UserSyncState;
import org.alsanix.app.api.entity.remote.ModalContent;
import org.alsanix.app.api.entity.remote.ModalContentMap;
import org.alsanix.app.api.entity.remote.ModalUsage;
import org.alsanix.app.api.service.SbtApi;
import org.alsanix.app.api.support.SupportApi;
import org.alsanix.app.common.util.AnalyticsTracker;
import org.alsanix.app.common.util.GoogleFitHelper;
import org.alsanix.app.common.util.ModularContentManager;
import org.alsanix.app.common.util.ReminderScheduler;
import org.alsanix.app.common.util.SubscriptionBillingHelper;
import org.alsanix.app.journal.CommonPreferences;
import org.alsanix.app.journal.ContentListCache;
import org.alsanix.app.journal.DeviceSessionCache;
import org.alsanix.app.journal.FavoriteCache;
import org.alsanix.app.journal.ModularModalCache;
import org.alsanix.app.journal.OauthTokenCache;
import org.alsanix.app.journal.PremiumCache;
import org.alsanix.app.model.DialogModel;
import org.alsanix.app.sbtapi.database.local.LocalDatabase;
import org.alsanix.app.sbtapi.database.sync.SyncDatabase;
import org.alsanix.app.sbtapi.model.content.ContentResponse;
import org.alsanix.app.sbtapi.model.favorite.FavoriteResponse;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;
import org.alsanix.app.sbtapi.model.logged_sessions.LogSessionRequest;
import org.alsanix.app.sbtapi.model.logged_sessions.LoggedMeditationResponse;
import org.alsanix.app.sbtapi.model.logged_sessions.LoggedSessionResponse;
import org.alsanix.app.sbtapi.model.user.NotificationSettings;
import org.alsanix.app.sbtapi.model.user.Subscription;
import org.alsanix.app.sbtapi.model.user.UserAttributes2;
import org.alsanix.app.sbtapi.model.user.UserResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Construct only through init; every sync method depends on the caches and clients built in the
 * private constructor.
 */
public class SyncManager {
    /**
     * The Context passed to init stays referenced for as long as this instance lives.
     */
    @SuppressLint("StaticFieldLeak")
    private static SyncManager instance;
    /**
     * Both come from the same factory and base address and differ only in the boolean passed to
     * createSessionApi; the second is used only by updateNotificationSettings.
     */
    private final SbtApi userApi, userApiSecure;
    private final ContentApi contentApi;
    private final SupportApi salesforceApi;
    private final LocalDatabase localDatabase;
    private final SyncDatabase syncDatabase;
    private final OauthTokenCache tokenStore;
    private final ContentListCache contentStore;
    private final DeviceSessionCache sessionStore;
    private final CommonPreferences preferences;
    private final PremiumCache subscriptionStore;
    private final ModularModalCache modModStore;
    private final FavoriteCache favoritesStore;
    private final Context context;
    /**
     * Optional app-wide listener. It is called after the per-call listener for each pulled item
     * and for each finished run, and null means none.
     */
    private SyncListener listener;

    /**
     * One authenticator wraps its own token cache and is shared by every API client the factory
     * builds. After that the preference-backed caches are opened and the shared database instances
     * are taken.
     */
    private SyncManager(Context context) {
        OauthTokenCache authTokenHolder = new OauthTokenCache(context);
        OauthTokenAuthenticator authenticator = new OauthTokenAuthenticator(authTokenHolder, "https://api.meditation.example/");
        ApiClientFactory apiFactory = new ApiClientFactory(authenticator);
        userApi = apiFactory.createSessionApi("https://api.meditation.example/", false);
        userApiSecure = apiFactory.createSessionApi("https://api.meditation.example/", true);
        contentApi = apiFactory.createContentApi("https://content.meditation.example/api/content/");
        salesforceApi = apiFactory.createSupportApi("https://webto.salesforce.com/servlet/");
        tokenStore = new OauthTokenCache(context);
        contentStore = new ContentListCache(context);
        modModStore = new ModularModalCache(context);
        sessionStore = new DeviceSessionCache(context);
        favoritesStore = new FavoriteCache(context);
        preferences = new CommonPreferences(context);
        subscriptionStore = new PremiumCache(context);
        syncDatabase = SyncDatabase.getInstance();
        localDatabase = LocalDatabase.getInstance();
        this.context = context;
    }

    /**
     * Only the first call creates the instance, and later calls are ignored even if they pass a
     * different Context.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new SyncManager(context);
        }
    }

    /**
     * Returns null until init has run.
     */
    public static SyncManager getInstance() {
        return instance;
    }

    /**
     * Every request in this class passes through here, so AppConstants.disposables ends up holding
     * each running subscription.
     */
    public void track(Disposable disposable) {
        AppConstants.disposables.add(disposable);
    }

    /**
     * Reads this user's sync row, or the default AppHelper builds for the current user id, then
     * stamps the current time and writes it back. The same date is also set as a Crashlytics
     * custom key.
     */
    private void saveLastSync() {
        LocalUserDataDao localUserDataDao = localDatabase.localUserDataDao();
        UserSyncState session = AppHelper.getSyncStateOrDefault(localUserDataDao, getUserId());
        String date = DateUtils.nowIsoLocal();
        session.setLastSync(date);
        localUserDataDao.insert(session);
        FirebaseCrashlytics.getInstance().setCustomKey("LAST_SYNC", date);
    }

    /**
     * Same read-modify-write as saveLastSync, but for the content stamp, which syncContent later
     * sends as the since-date for incremental fetches.
     */
    public void saveLastContentUpdate() {
        LocalUserDataDao localUserDataDao = localDatabase.localUserDataDao();
        UserSyncState session = AppHelper.getSyncStateOrDefault(localUserDataDao, getUserId());
        String date = DateUtils.nowIsoWithOffset();
        session.setLastContentUpdate(date);
        localUserDataDao.insert(session);
        FirebaseCrashlytics.getInstance().setCustomKey("LAST_CONTENT_UPDATE", date);
    }

    /**
     * Runs on a new thread so the database write stays off the thread that completed the pull run.
     */
    private void saveLastUserDataUpdateAsync() {
        track(Completable.fromAction(this::saveLastUserDataUpdate)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe());
    }

    /**
     * Called only after all three pulls of a run have succeeded, through notifySyncFinished.
     */
    private void saveLastUserDataUpdate() throws Exception {
        LocalUserDataDao localUserDataDao = localDatabase.localUserDataDao();
        UserSyncState session = AppHelper.getSyncStateOrDefault(localUserDataDao, getUserId());
        session.setLastUserDataUpdate(DateUtils.nowIsoWithOffset());
        localUserDataDao.insert(session);
    }

    /**
     * Starts a meditation pass on a new thread. It is triggered after each session or meditation
     * create or update succeeds.
     */
    private void syncMeditationsAsync(long modularModalId, long userSettingId) {
        Log.d("SYNC", "syncMeditation");
        track(Completable.fromAction(() -> syncMeditations(modularModalId, userSettingId))
                .subscribeOn(Schedulers.newThread())
                .subscribe());
    }

    /**
     * Routes each queued meditation by its response id. An id of 0 means it was never sent, so it
     * is created. A positive id is the server's record id, so that record is updated. An id of -1
     * marks a request already in flight, so it is skipped. Example: ids [0, 57, -1] give one
     * create, one update of record 57 and nothing for the third.
     */
    private void syncMeditations(long modularModalId, long userSettingId) throws Exception {
        List<LogMeditationRequest> logMeditationTasks = syncDatabase.logSessionDao().getRequestsForSession(modularModalId);
        if (logMeditationTasks != null) {
            for (LogMeditationRequest logMeditationTask : logMeditationTasks) {
                if (logMeditationTask.getResponseId() == 0) {
                    createMeditation(logMeditationTask, userSettingId);
                } else if (logMeditationTask.getResponseId() > 0) {
                    updateMeditation(logMeditationTask, userSettingId);
                }
                Log.d("SYNC", logMeditationTask.toString());
            }
        }
    }

    /**
     * The request is marked -1 and saved before it is sent, so a pass that starts before the reply
     * arrives skips it. retry(3L) resubscribes after up to three errors, which allows four
     * attempts in all.
     */
    private void createMeditation(LogMeditationRequest logMeditationTask, long userSettingId) {
        Log.d("SYNC", "createMeditation");
        logMeditationTask.setResponseId(-1);
        syncDatabase.logSessionDao().insert(logMeditationTask);
        track(userApi.createLoggedMeditation(getUserId(), userSettingId, logMeditationTask, getAuthToken())
                .subscribeOn(Schedulers.newThread())
                .retry(3L)
                .observeOn(Schedulers.newThread())
                .subscribe(
                        loggedMeditationResponse -> onMeditationCreated(logMeditationTask, userSettingId, loggedMeditationResponse),
                        throwable -> onMeditationCreateFailed(logMeditationTask, throwable)));
    }

    /**
     * Storing the server id turns this record into an update on later passes. The needUpdate flag
     * is cleared.
     */
    private void onMeditationCreated(LogMeditationRequest logMeditationTask, long userSettingId, LoggedMeditationResponse loggedMeditationResponse) throws Exception {
        logMeditationTask.setNeedUpdate(false);
        logMeditationTask.setResponseId(loggedMeditationResponse.getData().getId());
        syncDatabase.logSessionDao().insert(logMeditationTask);
        saveLastSync();
        syncMeditationsAsync(logMeditationTask.getGuid(), userSettingId);
    }

    /**
     * Resetting to 0 puts the request back in the unsent state, so the next pass creates it again.
     */
    private void onMeditationCreateFailed(LogMeditationRequest logMeditationTask, Throwable throwable) throws Exception {
        logMeditationTask.setResponseId(0);
        syncDatabase.logSessionDao().insert(logMeditationTask);
        reportError(throwable);
    }

    /**
     * Targets the server record named by the response id. On final failure the id stays positive,
     * so a later pass tries the update again.
     */
    private void updateMeditation(LogMeditationRequest logMeditationTask, long userSettingId) {
        Log.d("SYNC", "updateMeditation");
        track(userApi.updateLoggedMeditation(getUserId(), userSettingId, logMeditationTask.getResponseId(), logMeditationTask, getAuthToken())
                .subscribeOn(Schedulers.newThread())
                .retry(3L)
                .observeOn(Schedulers.newThread())
                .subscribe(loggedMeditationResponse -> onMeditationUpdated(logMeditationTask, userSettingId, loggedMeditationResponse),
                        this::reportError));
    }

    private void onMeditationUpdated(LogMeditationRequest logMeditationTask, long userSettingId, LoggedMeditationResponse loggedMeditationResponse) throws Exception {
        logMeditationTask.setNeedUpdate(false);
        syncDatabase.logSessionDao().insert(logMeditationTask);
        saveLastSync();
        syncMeditationsAsync(logMeditationTask.getGuid(), userSettingId);
    }

    /**
     * Runs the pending pass on a new thread and is reached only through startSyncIfReady.
     */
    private void startSync() {
        Log.d("SYNC", "executeSync");
        track(
                Completable
                        .fromAction(this::runPendingSyncs)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(Schedulers.newThread())
                        .subscribe()
        );
    }

    /**
     * Queues modal-usage records first, then sessions. Each call only starts a request, so both
     * loops finish before any reply arrives and the requests run at the same time.
     */
    private void runPendingSyncs() throws Exception {
        Stream.of(syncDatabase.modModDao().getAll())
                .forEach(this::updateModMod);
        Stream.of(syncDatabase.logMeditationDao().getAll())
                .forEach(this::syncSession);
    }

    /**
     * The local row is deleted only after the server accepts it, so failed usages stay queued for
     * the next pass. Errors go straight to AppHelper.reportError, without the online check that
     * this class's reportError adds.
     */
    private void updateModMod(ModalUsage modalUsage) {
        Log.d("SYNC", "updateModMod");
        track(
                userApi
                        .putModularModalUsage(getUserId(), modalUsage, getAuthToken())
                        .subscribeOn(Schedulers.newThread())
                        .retry(3L)
                        .observeOn(Schedulers.newThread())
                        .subscribe(apiResponse -> onModModUpdated(modalUsage, apiResponse), AppHelper::reportError));
    }

    private void onModModUpdated(ModalUsage modalUsage, ApiResponse apiResponse) throws Exception {
        saveLastSync();
        syncDatabase.modModDao().delete(modalUsage);
    }

    /**
     * Uses the same response-id rules as syncMeditations: 0 creates, a positive id updates, and -1
     * (in flight) is skipped.
     */
    private void syncSession(LogSessionRequest logSessionTask) {
        if (logSessionTask.getResponseId() == 0) {
            createSession(logSessionTask);
        } else if (logSessionTask.getResponseId() > 0) {
            updateSession(logSessionTask);
        }
        Log.d("SYNC", logSessionTask.toString());
    }

    /**
     * Marks the session -1 and saves it before sending, so overlapping passes skip it. A final
     * failure resets it to 0 for the next pass.
     */
    private void createSession(LogSessionRequest logSessionTask) {
        Log.d("SYNC", "createSession");
        logSessionTask.setResponseId(-1);
        syncDatabase.logMeditationDao().insert(logSessionTask);
        track(userApi.createLoggedSession(getUserId(), logSessionTask, getAuthToken())
                .subscribeOn(Schedulers.newThread())
                .retry(3L)
                .observeOn(Schedulers.newThread())
                .subscribe(loggedSessionResponse -> onSessionCreated(logSessionTask, loggedSessionResponse),
                        throwable -> onSessionCreateFailed(logSessionTask, throwable)));
    }

    /**
     * The new server id is passed as userSettingId to the meditation pass, so meditations under
     * this session are sent only once the session exists on the server.
     */
    private void onSessionCreated(LogSessionRequest logSessionTask, LoggedSessionResponse loggedSessionResponse) throws Exception {
        logSessionTask.setResponseId(loggedSessionResponse.getData().getId());
        logSessionTask.setNeedUpdate(false);
        syncDatabase.logMeditationDao().insert(logSessionTask);
        saveLastSync();
        syncMeditationsAsync(logSessionTask.getGuid(), logSessionTask.getResponseId());
    }

    private void onSessionCreateFailed(LogSessionRequest logSessionTask, Throwable throwable) throws Exception {
        logSessionTask.setResponseId(0);
        syncDatabase.logMeditationDao().insert(logSessionTask);
        reportError(throwable);
    }

    /**
     * Takes the server id first and the user id second, the reverse of the order used by
     * updateLoggedMeditation.
     */
    private void updateSession(LogSessionRequest logSessionTask) {
        Log.d("SYNC", "updateSession");
        track(userApi.updateLoggedSession(logSessionTask.getResponseId(), getUserId(), logSessionTask, getAuthToken())
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .retry(3L)
                .subscribe(loggedSessionResponse -> onSessionUpdated(logSessionTask, loggedSessionResponse),
                        throwable -> reportError(throwable)));
    }

    private void onSessionUpdated(LogSessionRequest logSessionTask, LoggedSessionResponse loggedSessionResponse) throws Exception {
        logSessionTask.setNeedUpdate(false);
        syncDatabase.logMeditationDao().insert(logSessionTask);
        saveLastSync();
        syncMeditationsAsync(logSessionTask.getGuid(), logSessionTask.getResponseId());
    }

    /**
     * When no token is stored this returns an empty string, so requests go out with an empty
     * authorization value rather than failing here.
     */
    private String getAuthToken() {
        return tokenStore.load() != null ? tokenStore.load().getAuthorization() : "";
    }

    /**
     * Reads from the stored device session. startSyncIfReady and sendCustomerSupportRequest check
     * sessionStore.exists() before reaching it.
     */
    private long getUserId() {
        return sessionStore.load().getData().getAttributes().getUserId();
    }

    /**
     * Fills slot 0 of the status array. On success, slot 0 is set only after the Firebase
     * subscription read finishes, so onFinished waits for that read too.
     */
    private void fetchUserData(SyncListener syncListener, SyncStatus[] status, boolean needUpdateAnalytics) {
        track(userApi.getCurrentUser(getAuthToken())
                .subscribeOn(Schedulers.newThread())
                .retry(3L)
                .observeOn(Schedulers.newThread())
                .subscribe(userResponse -> onUserDataFetched(needUpdateAnalytics, status, syncListener, userResponse),
                        throwable -> onUserDataFetchFailed(status, syncListener, throwable)));
    }

    private void onUserDataFetched(boolean needUpdateAnalytics, SyncStatus[] status, SyncListener syncListener, UserResponse userResponse) throws Exception {
        if (needUpdateAnalytics) {
            AnalyticsTracker.getInstance().setUserId(userResponse.getData().getId());
        }
        applyUserData(userResponse, needUpdateAnalytics);
        // Reads the subscription stored under this user's props in the Realtime Database once,
        // then merges it with the subscription from the API response.
        final DatabaseReference subscriptionRef =
                FirebaseDatabase.getInstance().getReference(String.format("users/%s/props/subscription", getUserId()));
        subscriptionRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The API copy is tagged uda and the Firebase copy firebase. These authority tags
                // are what shouldReplaceSubscription compares later.
                Subscription subscription = userResponse.getData().getAttributes().getSubscription();
                if (subscription != null) {
                    subscription.setAuthority("uda");
                }
                Subscription firebaseProps = snapshot.getValue(Subscription.class);
                // Example: if the API subscription is present but expires before a valid Firebase
                // one, the Firebase copy is chosen. If the API one expires later, it is kept.
                if (firebaseProps != null && firebaseProps.isValid()) {
                    firebaseProps.setAuthority("firebase");
                    // The Firebase subscription wins when none is present or it expires later
                    if (subscription == null || !subscription.isPresent() || DateUtils.compareDates(subscription.getExpiryDate(),
                            firebaseProps.getExpiryDate()) < 0) {
                        firebaseProps.setPresent(true);
                        subscription = firebaseProps;
                    }
                }
                // If neither side has a valid subscription, nothing is stored and the cached
                // subscription is left untouched.
                if (subscription != null && subscription.isValid()) {
                    applySubscription(userResponse.getData().getAttributes(), subscription, needUpdateAnalytics);
                    Log.d("SYNC", "updateUserSubscription - SUCCESS");
                } else {
                    Log.w("SYNC", "updateUserSubscription - No Sub");
                }
                if (syncListener != null) {
                    syncListener.onUserUpdated(userResponse);
                }
                if (listener != null) {
                    listener.onUserUpdated(userResponse);
                }
                // Locks on the shared array so this write and the all-done check in
                // notifySyncFinished cannot interleave with the favorites and modal callbacks,
                // which run on other threads.
                synchronized (status) {
                    status[0] = SyncStatus.SUCCESS;
                    notifySyncFinished(syncListener, status);
                }
                Log.d("SYNC", "updateUserData - SUCCESS");
            }

            @Override
            public void onCancelled(DatabaseError error) {
                reportError(error.toException());
                // A Firebase failure does not fail the user data sync
                synchronized (status) {
                    status[0] = SyncStatus.SUCCESS;
                    notifySyncFinished(syncListener, status);
                }
                Log.d("SYNC", "updateUserData (Firebase) - FAIL");
            }
        });
    }

    /**
     * Copies profile fields into preferences. It either reads the notification settings down from
     * the server or pushes the local ones up when the server has none.
     */
    private void applyUserData(UserResponse userResponse, boolean needUpdateAnalytics) {
        preferences.putString("USER_CREATED_AT", userResponse.getData().getAttributes().getCreatedAt());
        preferences.putLong("COMPLETED_ACTIVITY_COUNT", userResponse.getData().getAttributes().getCompletedLoggedMeditationsCount());
        // Once an email key exists, it is overwritten on every sync, even with null. Before that,
        // an email is stored only for a non-anonymous user who has one.
        if (preferences.contains("USER_EMAIL_KEY")
                || (!userResponse.getData().getAttributes().isAnonymous() && userResponse.getData().getAttributes().getEmail() != null)) {
            preferences.putString("USER_EMAIL_KEY", userResponse.getData().getAttributes().getEmail());
        }
        // If any level of the nested settings is missing, the local notification choices are sent
        // to the server instead of being read from it.
        if (userResponse.getData().getAttributes().getUserSetting() == null
                || userResponse.getData().getAttributes().getUserSetting().getData() == null
                || userResponse.getData().getAttributes().getUserSetting().getData().getAttributes() == null
                || userResponse.getData().getAttributes().getUserSetting().getData().getAttributes().getSettings() == null) {
            updateNotificationSettings(userResponse.getData().getId(), needUpdateAnalytics);
        } else {
            preferences.putBoolean("NOTIFICATIONS_ENABLED", userResponse.getData().getAttributes().isNotificationsEnabled());
            preferences.putBoolean("NEWS_NOTIFICATIONS", userResponse.getData().getAttributes().getUserSetting().getData().getAttributes().getSettings().isReceiveNewsUpdates());
            applyReminderSettings(userResponse);
            if (needUpdateAnalytics) {
                AnalyticsTracker.getInstance().updateNotificationAttributes();
            }
        }
    }

    /**
     * The fallback to the cached subscription only feeds the analytics profile. A valid
     * subscription is normalized by fixCaseinSubs, cached, and then checked against the billing
     * client's auto-renew state.
     */
    private void applySubscription(UserAttributes2 userAttributes, Subscription subscription, boolean needUpdateAnalytics) {
        if (subscription == null || !subscription.isValid()) {
            subscription = subscriptionStore.load();
        } else {
            subscription.fixCaseinSubs();
            subscriptionStore.store(subscription);
            reconcileAutoRenew(subscription);
        }
        if (needUpdateAnalytics) {
            AnalyticsTracker.getInstance().setUserProfile(userAttributes, GoogleFitHelper.create(context, false).isIntegrationEnabled(),
                    subscription, preferences.getBoolean("REMINDERS_FLOW_DISPLAYED"),
                    preferences.getLongOrDefault("COMPLETED_ACTIVITY_COUNT", 0));
        }
    }

    /**
     * Slot 0 becomes ERROR, so the run's result is false. The other two pulls still finish and may
     * still update their caches and listeners.
     */
    private void onUserDataFetchFailed(SyncStatus[] status, SyncListener syncListener, Throwable throwable) throws Exception {
        synchronized (status) {
            status[0] = SyncStatus.ERROR;
            notifySyncFinished(syncListener, status);
        }
        reportError(throwable);
        Log.d("SYNC", "updateUserData - FAIL");
    }

    /**
     * Fills slot 1 of the status array.
     */
    private void fetchFavorites(SyncListener syncListener, SyncStatus[] status) {
        track(userApi.getFavorites(getUserId(), getAuthToken())
                .subscribeOn(Schedulers.newThread())
                .retry(3L)
                .observeOn(Schedulers.newThread())
                .subscribe(favoriteResponse ->
                                onFavoritesFetched(status, syncListener, favoriteResponse),
                        throwable -> onFavoritesFetchFailed(status, syncListener, throwable)));
    }

    /**
     * The fetched favorites replace the cached ones before any listener sees them.
     */
    private void onFavoritesFetched(SyncStatus[] status, SyncListener syncListener, FavoriteResponse favoriteResponse) throws Exception {
        favoritesStore.store(favoriteResponse);
        if (syncListener != null) {
            syncListener.onFavoritesUpdated(favoriteResponse);
        }
        if (listener != null) {
            listener.onFavoritesUpdated(favoriteResponse);
        }
        synchronized (status) {
            status[1] = SyncStatus.SUCCESS;
            notifySyncFinished(syncListener, status);
        }
        Log.d("SYNC", "updateFavorites - SUCCESS");
    }

    private void onFavoritesFetchFailed(SyncStatus[] status, SyncListener syncListener, Throwable throwable) throws Exception {
        synchronized (status) {
            status[1] = SyncStatus.ERROR;
            notifySyncFinished(syncListener, status);
        }
        reportError(throwable);
        Log.d("SYNC", "updateFavorites - FAIL");
    }

    /**
     * Fills slot 2 of the status array.
     */
    private void fetchModMods(SyncListener syncListener, SyncStatus[] status) {
        track(userApi.getModularModals(getUserId(), getAuthToken())
                .subscribeOn(Schedulers.newThread())
                .retry(3L)
                .observeOn(Schedulers.newThread())
                .subscribe(content -> onModModsFetched(status, syncListener, content),
                        throwable -> onModModsFetchFailed(status, syncListener, throwable)));
    }

    private void onModModsFetched(SyncStatus[] status, SyncListener syncListener, ModalContentMap content) throws Exception {
        Map<String, ModalContent> modals = content.getValues();
        // Modals keyed to the home screen are moved to the explore screen
        if (!modals.isEmpty() && modals.containsKey("Home Screen")) {
            modals.put("Explore Screen", modals.get("Home Screen"));
            modals.remove("Home Screen");
        }
        modModStore.store(content);
        if (syncListener != null) {
            syncListener.onModModsUpdated(content);
        }
        if (listener != null) {
            listener.onModModsUpdated(content);
        }
        synchronized (status) {
            status[2] = SyncStatus.SUCCESS;
            notifySyncFinished(syncListener, status);
        }
        Log.d("SYNC", "updateModMods - SUCCESS");
    }

    private void onModModsFetchFailed(SyncStatus[] status, SyncListener syncListener, Throwable throwable) throws Exception {
        synchronized (status) {
            status[2] = SyncStatus.ERROR;
            notifySyncFinished(syncListener, status);
        }
        reportError(throwable);
        Log.d("SYNC", "updateModMods - FAIL");
    }

    /**
     * Called after every slot change, it reports only when no slot is RUNNING. Example: [SUCCESS,
     * RUNNING, ERROR] just logs; when slot 1 later becomes SUCCESS, both listeners get
     * onFinished(false). The user-data update time is stamped only when all three slots are
     * SUCCESS.
     */
    private void notifySyncFinished(SyncListener syncListener, SyncStatus[] status) {
        Log.d("SYNC", Arrays.toString(status));
        if (status[0] != SyncStatus.RUNNING && status[1] != SyncStatus.RUNNING && status[2] != SyncStatus.RUNNING) {
            boolean success = status[0] == SyncStatus.SUCCESS && status[1] == SyncStatus.SUCCESS && status[2] == SyncStatus.SUCCESS;
            if (success) {
                saveLastUserDataUpdateAsync();
            }
            if (syncListener != null) {
                syncListener.onFinished(success);
            }
            if (listener != null) {
                listener.onFinished(success);
            }
        }
    }

    /**
     * Compares the server reminder time with the cached one. Server null and cached set: cancel
     * the reminder and clear the cache. Cached null and server set: schedule it. Both set but
     * different: cancel, then reschedule. Equal: do nothing. The cache takes the server value
     * before any scheduling.
     */
    private void applyReminderSettings(UserResponse userResponse) {
        final String previousReminderTime = preferences.getString("REMINDER_NOTIFICATIONS");
        final String reminderTimeStr = userResponse.getData().getAttributes().getReminderNotificationTime();
        final ReminderScheduler reminderScheduler = ReminderScheduler.create(context);
        if (reminderTimeStr == null) {
            if (previousReminderTime != null) {
                reminderScheduler.cancel();
                preferences.putString("REMINDER_NOTIFICATIONS", null);
            }
        } else {
            preferences.putString("REMINDER_NOTIFICATIONS", reminderTimeStr);
            if (previousReminderTime == null) {
                reminderScheduler.scheduleFromTimeString(reminderTimeStr);
            } else if (!reminderTimeStr.equals(previousReminderTime)) {
                reminderScheduler.cancel();
                reminderScheduler.scheduleFromTimeString(reminderTimeStr);
            }
        }
    }

    /**
     * Sends the locally stored notification choices, with both toggles defaulting to true if never
     * set and news updates sent as the string 1 or 0. A userId of 0 falls back to the stored
     * session's id.
     */
    private void updateNotificationSettings(long userId, boolean withUpdateAnalytics) {
        final long userId2 = (userId == 0 ? getUserId() : userId);
        final boolean enabled = preferences.getBooleanOrDefault("NOTIFICATIONS_ENABLED", true);
        final boolean isNewsUpdatesEnabled = preferences.getBooleanOrDefault("NEWS_NOTIFICATIONS", true);
        String receiveNewsUpdates = isNewsUpdatesEnabled ? "1" : "0";
        NotificationSettings notificationSettings = new NotificationSettings();
        notificationSettings.setNotificationsEnabled(enabled);
        notificationSettings.setReceiveNewsUpdates(receiveNewsUpdates);
        String reminderTime = preferences.getString("REMINDER_NOTIFICATIONS");
        notificationSettings.setReminderNotificationTime(reminderTime);
        Disposable disposable =
                userApiSecure.updateNotifications(userId2, notificationSettings, getAuthToken())
                        .subscribeOn(Schedulers.newThread())
                        .retry(3L)
                        .observeOn(Schedulers.newThread())
                        .subscribe(response -> onNotificationSettingsFixed(enabled, isNewsUpdatesEnabled, withUpdateAnalytics, response),
                                throwable -> onNotificationFixFailed(throwable));

        track(disposable);
    }

    /**
     * Local values are rewritten only after the server accepts them. The migration flag is set
     * only on this path, so a failure leaves it unset.
     */
    private void onNotificationSettingsFixed(boolean enabled, boolean isNewsUpdatesEnabled, boolean withUpdateAnalytics, ApiResponse apiResponse) throws Exception {
        preferences.putBoolean("NOTIFICATIONS_ENABLED", enabled);
        preferences.putBoolean("NEWS_NOTIFICATIONS", isNewsUpdatesEnabled);
        preferences.putBoolean("REMINDER_NOTIFICATIONS_MIGRATED", true);
        if (withUpdateAnalytics) {
            AnalyticsTracker.getInstance().updateNotificationAttributes();
        }
    }

    /**
     * Shows the user a dialog pointing to the notification settings and records the failure in
     * Crashlytics. The message embeds the throwable's cause, which may be null.
     */
    private void onNotificationFixFailed(Throwable throwable) throws Exception {
        showNotificationFixDialog();
        FirebaseCrashlytics.getInstance()
                .recordException(new Throwable(String.format("Failed to fix the user notification settings. Message: %s", throwable.getCause())));
    }

    /**
     * The dialog is handed to ModularContentManager rather than shown here. Its two buttons carry
     * app deep links: one opens the notifications screen and the other dismisses the dialog.
     */
    private void showNotificationFixDialog() {
        DialogModel dialogModel = new DialogModel(context.getString(R.string.error_notifications_fix_title),
                context.getString(R.string.error_notifications_fix_message));
        dialogModel.setPositiveButton(context.getString(R.string.error_notifications_fix_settings_option), "sbtapp://dl-notifScreen");
        dialogModel.setNegativeButton(context.getString(R.string.error_notifications_fix_close_option), "sbtapp://dl-dismissModMod");
        ModularContentManager.setDelegate(dialogModel);
    }

    /**
     * A null scheduler means a new thread. The same scheduler carries the stored-date lookup, the
     * content request and its callbacks, so contentCallback runs on it.
     */
    public void refreshContentWith(ContentCallback contentCallback, Scheduler scheduler) {
        if (scheduler == null) {
            scheduler = Schedulers.newThread();
        }
        final Scheduler updateScheduler = scheduler;
        track(Completable.fromAction(() -> syncContent(contentCallback, updateScheduler))
                .subscribeOn(scheduler)
                .observeOn(scheduler)
                .subscribe());
    }

    /**
     * Refresh with no callback, on a new thread.
     */
    public void refreshContent() {
        refreshContentWith(null, null);

    }

    /**
     * Starts all three pulls at once with every slot RUNNING. onFinished fires when the last of
     * them completes, with true only if all three succeeded.
     */
    public void syncAllData(SyncListener syncListener, boolean needUpdateAnalytics) {
        SyncStatus[] status = new SyncStatus[3];
        status[0] = SyncStatus.RUNNING;
        status[1] = SyncStatus.RUNNING;
        status[2] = SyncStatus.RUNNING;
        fetchUserData(syncListener, status, needUpdateAnalytics);
        fetchFavorites(syncListener, status);
        fetchModMods(syncListener, status);
    }

    /**
     * Slots 1 and 2 start as SUCCESS, so the outcome depends only on the user data pull. Success
     * here still stamps the user-data update time.
     */
    public void syncUserData(SyncListener syncListener, boolean needUpdateAnalytics) {
        SyncStatus[] status = new SyncStatus[3];
        status[0] = SyncStatus.RUNNING;
        status[1] = SyncStatus.SUCCESS;
        status[2] = SyncStatus.SUCCESS;
        fetchUserData(syncListener, status, needUpdateAnalytics);
    }

    /**
     * Slots 0 and 1 start as SUCCESS, so only the modular modal pull decides the outcome.
     */
    public void syncModMods(SyncListener syncListener) {
        SyncStatus[] status = new SyncStatus[3];
        status[0] = SyncStatus.SUCCESS;
        status[1] = SyncStatus.SUCCESS;
        status[2] = SyncStatus.RUNNING;
        fetchModMods(syncListener, status);
    }

    /**
     * Sends the stored content timestamp as the since-date, which lets the server answer with only
     * the changes or with a 304.
     */
    private void syncContent(ContentCallback contentCallback, Scheduler updateScheduler) throws Exception {
        Log.d("SYNC", "updateContent");
        LocalUserDataDao localUserDataDao = localDatabase.localUserDataDao();
        UserSyncState session = AppHelper.getSyncStateOrDefault(localUserDataDao, getUserId());
        String dateSince = session.getLastContentUpdate();
        fetchContent(dateSince, contentCallback, updateScheduler);
    }

    /**
     * After the retries are used up, the final error goes to onContentFailed, which leaves the
     * content timestamp unchanged.
     */
    public void fetchContent(String dateSince, ContentCallback contentCallback, Scheduler updateScheduler) {
        Log.d("SYNC", String.format("executeUpdateContent - %s ", dateSince));
        track(contentApi.getContent(getAuthToken(), dateSince)
                .subscribeOn(updateScheduler)
                .retry(3L)
                .observeOn(updateScheduler)
                .subscribe(contentResponse -> handleContentResponse(contentCallback, contentResponse),
                        throwable -> onContentFailed(contentCallback, throwable)));
    }

    /**
     * A 304 in the response metadata means nothing changed: only the timestamp is refreshed and
     * the callback gets true. Otherwise the three content lists replace the cached ones, the
     * callback gets false, and the timestamp is saved after the callback returns.
     */
    private void handleContentResponse(ContentCallback contentCallback, ContentResponse contentResponse) throws Exception {
        if (contentResponse.getMetadata().getStatusCode() == 304) {
            Log.d("SYNC", "executeUpdateContent - NOT MODIFIED");
            saveLastContentUpdate();
            if (contentCallback != null) {
                contentCallback.onSuccess(true);
            }
            return;
        }
        contentStore.putList("MODULAR_MODAL", contentResponse.getData().getModularModalContent());
        contentStore.putList("UI_SCREEN", contentResponse.getData().getUiScreen());
        contentStore.putList("MODULAR_SCREEN", contentResponse.getData().getModularScreen());
        Log.d("SYNC", "executeUpdateContent - SUCCESS");
        if (contentCallback != null) {
            contentCallback.onSuccess(false);
        }
        saveLastContentUpdate();
    }

    /**
     * The content timestamp is not touched, so the next refresh asks from the same date.
     */
    private void onContentFailed(ContentCallback contentCallback, Throwable throwable) throws Exception {
        Log.d("SYNC", "executeUpdateContent - ERROR " + throwable.getMessage());
        reportError(throwable);
        if (contentCallback != null) {
            contentCallback.onFail();
        }
    }

    /**
     * Holds one listener at a time: a new one replaces the old, and null removes it.
     */
    public void setListener(SyncListener listener) {
        this.listener = listener;
    }

    /**
     * Errors raised while the device is offline are dropped rather than reported.
     */
    private void reportError(Throwable throwable) {
        if (AppHelper.isNetworkConnected(context)) {
            AppHelper.reportError(throwable);
        }
    }

    public CommonPreferences getPreferences() {
        return preferences;
    }

    /**
     * Public entry point for storing a subscription found elsewhere. It is saved only when
     * shouldReplaceSubscription agrees.
     */
    public void saveSubscriptionIfBetter(Subscription subscription) {
        if (shouldReplaceSubscription(subscription)) {
            subscriptionStore.store(subscription);
        }
    }

    /**
     * The rules apply in order. An invalid candidate never replaces. A missing or invalid stored
     * subscription is always replaced. A candidate with the same authority always replaces,
     * whatever the dates. A stored product id containing lifetime is kept. A lifetime candidate
     * wins. Otherwise the later expiry wins. Example: stored uda, monthly, expiring earlier versus
     * candidate firebase, yearly, expiring later gives true.
     */
    private boolean shouldReplaceSubscription(Subscription subscription) {
        if (subscription == null || !subscription.isValid()) {
            return false;
        }
        Subscription storedSubscription = subscriptionStore.load();
        if (storedSubscription == null || !storedSubscription.isValid()) {
            return true;
        } else if (storedSubscription.getAuthority().equals(subscription.getAuthority())) {
            return true;
        } else if (storedSubscription.getProductId().contains("lifetime")) {
            return false;
        } else if (subscription.getProductId().contains("lifetime")) {
            return true;
        } else {
            return DateUtils.compareDates(storedSubscription.getExpiryDate(), subscription.getExpiryDate()) < 0;
        }
    }

    /**
     * Only subscriptions stored as not auto-renewing are checked, against the Play Billing
     * purchase with the same product id. With no matching purchase nothing changes, and a warning
     * is logged if other purchases exist. If billing reports auto-renew on, the flag is switched
     * and the subscription is saved.
     */
    public void reconcileAutoRenew(Subscription subscription) {
        if (subscription == null) {
            return;
        }
        if (subscription.getAutoRenewing()) {
            return;
        }
        Purchase googlePurchase = SubscriptionBillingHelper.getInstance().getPurchaseBySku(subscription.getProductId());
        if (googlePurchase == null) {
            if (SubscriptionBillingHelper.getInstance().hasPurchases()) {
                Log.w("SyncManager", "Google has an active subscription, just not the one stored locally");
            }
            return;
        }
        boolean autoRenewing = googlePurchase.isAutoRenewing();
        if (autoRenewing != subscription.getAutoRenewing()) {
            Log.d("SyncManager", "Changing AutoRenew to: " + autoRenewing);
            subscription.setAutoRenewing(autoRenewing);
            subscriptionStore.save(subscription);
        }
    }

    public PremiumCache getSubscriptionStore() {
        return subscriptionStore;
    }

    /**
     * Needs a stored token, a stored device session and a network connection. If any is missing it
     * returns without queueing anything, so pending records wait for a later call.
     */
    public void startSyncIfReady() {
        if (tokenStore.exists() && sessionStore.exists()) {
            if (!AppHelper.isNetworkConnected(context)) {
                return;
            }
            startSync();
        }
    }

    public Context getContext() {
        return context;
    }

    public OauthTokenCache getTokenStore() {
        return tokenStore;
    }

    /**
     * Sends the request with Retrofit's asynchronous enqueue. The user id is null when no device
     * session is stored. Only HTTP 200 counts as success; any other code passes the error body's
     * string form to onFail.
     */
    public void sendCustomerSupportRequest(String subject, String firstName, String lastName, String email, String description, CustomerSupportCallback customerSupportCallback) {
        Log.d("CONTACT_US_REQUEST", "sendCustomerSupportRequest");
        String userId = sessionStore.exists() ? String.valueOf(getUserId()) : null;
        salesforceApi.submitSupportRequest(subject, userId, AppHelper.getDeviceGuid(context, false), email, description)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        customerSupportCallback.onFail(t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.code() == 200) {
                            customerSupportCallback.onSuccess();
                        } else {
                            customerSupportCallback.onFail(response.errorBody().toString());
                        }
                    }
                });

    }

    public SbtApi getUserApi() {
        return userApi;
    }

    /**
     * Holds the state of one slot in the status array; a slot stays RUNNING until its pull's
     * callback sets SUCCESS or ERROR.
     */
    private enum SyncStatus {
        RUNNING, SUCCESS, ERROR
    }

    /**
     * isNotModified is true when the server answered 304 and the cached lists were kept.
     */
    public interface ContentCallback {
        void onSuccess(boolean isNotModified);

        void onFail();
    }

    /**
     * Receives the outcome of sendCustomerSupportRequest; onFail gets the transport error message
     * or the error body text.
     */
    public interface CustomerSupportCallback {
        void onSuccess();

        void onFail(String message);
    }

    /**
     * Used both for per-call listeners and for the app-wide listener. Callbacks may arrive off the
     * main thread, since the favorites and modal pulls observe on new threads.
     */
    public interface SyncListener {
        void onUserUpdated(UserResponse userResponse);

        void onFavoritesUpdated(FavoriteResponse favoriteResponse);

        void onModModsUpdated(ModalContentMap content);

        void onFinished(boolean success);
    }
}
