/*
 * Shared base for screen presenters. It connects each instance to local caches, to REST clients
 * built on one OAuth authenticator, and to the sync database, and it holds a view reference
 * between attachView and detachView. Meditation and session records are written to the sync
 * database on the io scheduler, and SyncManager is then asked to start syncing and keeps each
 * subscription. The session-based methods need the session passed to the two-argument constructor,
 * and updateMeditation needs createMeditation to have run first. A callable stored with
 * setWaitExecution runs once when executeWaiting is called, on this presenter's own single-thread
 * scheduler.
 */
package org.alsanix.app.mvp;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.alsanix.app.api.ApiClientFactory;
import org.alsanix.app.api.content.ContentApi;
import org.alsanix.app.api.meditation.RecommendationService;
import org.alsanix.app.api.service.SbtApi;
import org.alsanix.app.common.AppConstants;
import org.alsanix.app.common.AppDataHolder;
import org.alsanix.app.common.AppDataStore;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.DateUtils;
import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.common.OauthTokenAuthenticator;
import org.alsanix.app.common.SyncManager;
import org.alsanix.app.common.util.RatingHelper;
import org.alsanix.app.content.ContentManager;
import org.alsanix.app.content.ContentManagerHolder;
import org.alsanix.app.journal.CommonPreferences;
import org.alsanix.app.journal.ContentListCache;
import org.alsanix.app.journal.DeviceSessionCache;
import org.alsanix.app.journal.FavoriteCache;
import org.alsanix.app.journal.ModularModalCache;
import org.alsanix.app.journal.OauthTokenCache;
import org.alsanix.app.journal.PremiumCache;
import org.alsanix.app.journal.UserPreferencesCache;
import org.alsanix.app.sbtapi.database.sync.SyncDatabase;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;
import org.alsanix.app.sbtapi.model.logged_sessions.LogSessionRequest;
import org.alsanix.app.sbtapi.model.user.RatingsResponse;
import org.alsanix.app.view.activity.BaseActivity;
import org.alsanix.app.view.activity.ToolbarHost;
import org.alsanix.app.view.activity.splash.SplashActivity;
import org.alsanix.app.view.dialog.StickerDialogActivity;

public abstract class BasePresenter<T> {

    /**
     * Each presenter gets its own new single-thread executor, so work sent here (the waiting
     * callable and the rating lookup) runs one task at a time in submission order.
     */
    protected Scheduler defaultScheduler;

    private T view;

    protected OauthTokenCache tokenRepository;
    protected DeviceSessionCache deviceSessionRepository;
    protected ContentListCache contentRepository;
    protected ContentManager contentManager;
    protected FavoriteCache favoriteRepository;
    protected CommonPreferences commonRepository;
    protected PremiumCache subscriptionRepository;
    protected UserPreferencesCache userPreferencesRepository;
    protected ModularModalCache userModModRepository;

    /**
     * Null when the one-argument constructor is used, yet createMeditation, createSession,
     * updateMeditation, both updateSession paths and the rating status callback all dereference
     * it.
     */
    protected MeditationSessionManager session;
    protected AppDataStore sharedPreferenceProvider;


    /**
     * Both session API clients come from the same factory and authenticator and differ only in the
     * boolean passed when they are created.
     */
    protected SbtApi dataService;
    protected SbtApi dataServiceWithNull;
    protected RecommendationService recommendationService;

    protected ContentApi contentService;
    protected Context context;

    /**
     * Read from the hosting screen in init and stays false unless the context is a BaseActivity or
     * ToolbarHost that reports otherwise; it is passed on to RatingHelper.
     */
    protected boolean isIndependentFlow = false;

    /**
     * Set by createMeditation and read by updateMeditation, which dereferences it and so needs it
     * non-null.
     */
    protected LogMeditationRequest currentMeditation;

    /**
     * Work held for executeWaiting; both fields are cleared once that work is started, so it runs
     * at most once per setWaitExecution.
     */
    private Callable waitCallable;
    private Consumer waitConsumer;

    /**
     * Request code of the last permission request made here: 1 after a storage request, 0 if none
     * was made.
     */
    private int requestedPermission;

    private SyncDatabase syncDatabase;

    public BasePresenter(Context context) {
        this.defaultScheduler = Schedulers.from(Executors.newSingleThreadExecutor());

        init(context, null);
    }

    public BasePresenter(Context context, MeditationSessionManager session) {
        this.defaultScheduler = Schedulers.from(Executors.newSingleThreadExecutor());

        init(context, session);
    }

    /**
     * Runs once per instance from either constructor. contentManager and sharedPreferenceProvider
     * are read from static holders at this moment, so those holders must be filled before any
     * presenter is built, or the fields stay null for this presenter's whole life.
     */
    private void init(Context context, MeditationSessionManager session) {
        this.context = context;
        tokenRepository = new OauthTokenCache(context);
        deviceSessionRepository = new DeviceSessionCache(context);
        contentRepository = new ContentListCache(context);
        contentManager = ContentManagerHolder.contentManager;
        commonRepository = new CommonPreferences(context);
        subscriptionRepository = new PremiumCache(context);
        favoriteRepository = new FavoriteCache(context);
        userPreferencesRepository = new UserPreferencesCache(context);

        userModModRepository = new ModularModalCache(context);

        sharedPreferenceProvider = AppDataHolder.store;

        // Every client built below shares this one authenticator and its token cache.
        OauthTokenAuthenticator authenticator = new OauthTokenAuthenticator(tokenRepository, "https://api.service.example/");
        ApiClientFactory apiClientFactory = new ApiClientFactory(authenticator);

        dataService = apiClientFactory.createSessionApi("https://api.service.example/", false);
        dataServiceWithNull = apiClientFactory.createSessionApi("https://api.service.example/", true);

        contentService = apiClientFactory.createContentApi("https://content.service.example/api/content/");
        recommendationService = apiClientFactory.createMeditationLogApi("https://recommendations.service.example/api/recommendations/");

        this.session = session;

        syncDatabase = SyncDatabase.getInstance();

        // BaseActivity is tested first, so a screen that is both a BaseActivity and a ToolbarHost
        // takes isFlowMode. Splash and sticker dialog screens keep the default false without a
        // report; any other context also keeps false but is reported to Crashlytics and logged.
        if (context instanceof BaseActivity) {
            this.isIndependentFlow = ((BaseActivity) context).isFlowMode();
        } else if (context instanceof ToolbarHost) {
            this.isIndependentFlow = ((ToolbarHost) context).isBackEnabled();
        } else if (context instanceof SplashActivity ||
                context instanceof StickerDialogActivity) {
            // Ignore case
        } else {
            FirebaseCrashlytics.getInstance().recordException(new Throwable("isIndependentFlow not set!"));
            Log.d("FLOW", "isIndependentFlow not set!");
        }
    }

    /**
     * Disposables go into the shared static AppConstants.disposables collection, not into anything
     * this presenter owns, so detachView does not dispose them.
     */
    protected void addDisposable(Disposable disposable) {
        AppConstants.disposables.add(disposable);
    }

    /**
     * The cast is unchecked and erased, so an object that is not a T is not rejected here; the
     * failure shows up later, where getView's result is used as a T.
     */
    @SuppressWarnings("unchecked")
    public void attachView(Object view) {
        this.view = (T) view;
    }

    /**
     * Returns true when write access is already granted. Otherwise it records request code 1, asks
     * the system for the permission and returns false; the answer arrives later in the activity's
     * permission callback. The context must be an Activity, or the cast throws ClassCastException.
     */
    public boolean checkRequestExternalStoragePremission() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestedPermission = 1;
            ActivityCompat.requestPermissions((Activity)context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return false;
        }

        return true;
    }

    protected void createMeditation(@Nullable PresenterCallback callback) {
        // The record is kept synchronously, before the insert runs, so hasOngoingMeditation is
        // already true when this method returns.
        this.currentMeditation = session.createMeditationRequest();

        // beforeExecute runs on the caller's thread before any work is scheduled; onFinish runs
        // later on an io thread, not the main thread.
        if (callback != null) {
            callback.beforeExecute();
        }

        // On an io thread the record is stored with needUpdate false, the id returned by the
        // insert becomes its guid, and the session row is then refreshed through updateSession. If
        // any step throws, onFinish is skipped, and because subscribe gets no error handler,
        // RxJava sends the error to its global handler.
        Disposable disposable = Completable.fromAction(() -> {
            currentMeditation.setNeedUpdate(false);
            currentMeditation.setGuid(syncDatabase.logSessionDao().insert(currentMeditation));
            updateSession();
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(() -> {
                    if (callback != null) {
                        callback.onFinish();
                    }
                });

        // The subscription is handed to SyncManager rather than to this presenter's own
        // disposables.
        SyncManager.getInstance().track(disposable);
    }

    /**
     * Stores the session body in the sync database once and asks SyncManager to start syncing. The
     * rating lookup at the end starts at once on the caller's thread and does not wait for the
     * insert.
     */
    protected void createSession(@Nullable PresenterCallback callback) {
        if (callback != null) {
            callback.beforeExecute();
        }

        Disposable disposable = Completable.fromAction(() -> {
            session.getRequestBody().setNeedUpdate(true);

            // A guid of 0 means the body was never stored, so it is inserted and the returned row
            // id is kept as its guid. A non-zero guid means it was already inserted, so the insert
            // is skipped and the repeat is reported instead of creating a second row.
            if (session.getRequestBody().getGuid() == 0) {
                long guid = syncDatabase.logMeditationDao().insert(session.getRequestBody());
                // A returned id of 0 is reported and still assigned, so a later createSession sees
                // guid 0 and inserts again.
                if (guid == 0) {
                    FirebaseCrashlytics.getInstance().recordException(new Throwable("New guid 0 after insert!"));
                }
                session.getRequestBody().setGuid(guid);
            } else {
                FirebaseCrashlytics.getInstance().recordException(new Throwable("Trying to insert the same session 2X."));
            }

            SyncManager.getInstance().startSyncIfReady();
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(() -> {
                    if (callback != null) {
                        callback.onFinish();
                    }
                });

        SyncManager.getInstance().track(disposable);

        validateIfRateIsEligible();
    }

    /**
     * Only the view reference is dropped. Work already scheduled keeps running, and its callbacks
     * can check isViewAttached.
     */
    public void detachView() {
        this.view = null;
    }

    /**
     * Runs the waiting callable once on defaultScheduler and delivers its result to the consumer
     * on the main thread; with no consumer the result is ignored. Both fields are cleared after
     * subscribing, so a second call does nothing until setWaitExecution is called again. In RxJava
     * 2 a null result from the callable is signalled as an error.
     */
    public void executeWaiting() {
        if (waitCallable != null) {
            Single<Object> singleAsync = Single.fromCallable(waitCallable)
                    .subscribeOn(defaultScheduler)
                    .observeOn(AndroidSchedulers.mainThread());

            Disposable subscription = (waitConsumer != null) ? singleAsync.subscribe(waitConsumer) : singleAsync.subscribe();
            addDisposable(subscription);

            waitCallable = null;
            waitConsumer = null;
        }
    }

    public LogMeditationRequest getCurrentMeditation() {
        return currentMeditation;
    }

    /**
     * Loads the cached device session on every call. A session must already be stored, because the
     * chained getters are not null-checked.
     */
    protected long getDeviceSessionId() {
        return deviceSessionRepository.load().getData().getId();
    }

    public int getRequestedPermission() {
        return requestedPermission;
    }

    public MeditationSessionManager getSession() {
        return session;
    }

    /**
     * Reads the same cached device session as getDeviceSessionId, one level deeper, to get the
     * user id.
     */
    protected long getUserId() {
        return deviceSessionRepository.load().getData().getAttributes().getUserId();
    }

    public T getView() {
        return view;
    }

    /**
     * True once createMeditation has set a record.
     */
    protected boolean hasOngoingMeditation() {
        return currentMeditation != null;
    }

    public boolean hasPremiumSubscription() {
        return AppHelper.isCurrentSubscriptionActive(subscriptionRepository);
    }

    public boolean isViewAttached() {
        return view != null;
    }

    /**
     * A later call replaces any pair still waiting, so only the most recent callable set before
     * executeWaiting runs; the consumer may be null.
     */
    protected void setWaitExecution(Callable callable, Consumer consumer) {
        this.waitConsumer = consumer;
        this.waitCallable = callable;
    }

    /**
     * createMeditation must have run first, since currentMeditation is dereferenced on the io
     * thread.
     */
    protected void updateMeditation(@Nullable PresenterCallback callback) {

        if (callback != null) {
            callback.beforeExecute();
        }

        Disposable disposable = Completable.fromAction(() -> {
            currentMeditation.setNeedUpdate(true);

            // The stored row's responseId is copied onto the in-memory record before the update,
            // so the update keeps the id already in the database instead of this object's value.
            // If no row is found, the record's own responseId is written as it is.
            LogMeditationRequest saved = syncDatabase.logSessionDao().getRequest(currentMeditation.getGuid());
            if (saved != null) {
                currentMeditation.setResponseId(saved.getResponseId());
            }
            syncDatabase.logSessionDao().update(currentMeditation);

            // The owning session row is then given a new end time and saved as well.
            updateSession();
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(() -> {
                    if (callback != null) {
                        callback.onFinish();
                    }
                });

        SyncManager.getInstance().track(disposable);
    }

    /**
     * Runs the private updateSession on an io thread, with beforeExecute on the caller's thread
     * and onFinish on the io thread only after success.
     */
    protected void updateSession(@Nullable PresenterCallback callback) {
        if (callback != null) {
            callback.beforeExecute();
        }

        Disposable disposable = Completable.fromAction(this::updateSession)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(() -> {
                                if (callback != null) {
                                    callback.onFinish();
                                }
                            });

        SyncManager.getInstance().track(disposable);
    }

    /**
     * Runs on the caller's thread; each caller shown here calls it from inside an io-thread
     * action.
     */
    private void updateSession() {
        LogSessionRequest request = session.getRequestBody();
        // Each call moves the end time to now, so the session's ended value is the time of its
        // latest write.
        request.getLoggedSession().setEnded(DateUtils.nowIsoWithMillis());
        request.setNeedUpdate(true);

        // The stored responseId is copied as in updateMeditation. A missing row is reported with
        // its guid, but the update is still issued.
        LogSessionRequest saved = syncDatabase.logMeditationDao().findById(request.getGuid());
        if (saved == null) {
            FirebaseCrashlytics.getInstance().recordException(new Throwable(String.format("Session data not found ( database )! GUID: %s", request.getGuid())));
        } else {
            request.setResponseId(saved.getResponseId());
        }

        syncDatabase.logMeditationDao().update(request);

        SyncManager.getInstance().startSyncIfReady();
    }

    private void validateIfRateIsEligible() {
        // The authorization and user id are loaded synchronously on the caller's thread. The
        // rating check is set to the meditation type, uses the dataService client built with false
        // and runs on this presenter's scheduler; the ratings it returns are stored on the
        // session.
        RatingHelper ratingHelper = RatingHelper.create(this.context, isIndependentFlow);
        ratingHelper.configure(RatingHelper.RatingType.MEDITATION, dataService, tokenRepository.load().getAuthorization(), this.getUserId(), defaultScheduler);
        ratingHelper.fetchRatingStatus(new RatingHelper.RatingCallback() {
            @Override
            public void isEligible(boolean eligible) {

            }

            @Override
            public void statusCallback(RatingsResponse ratings) {
                session.setRatings(ratings);
            }
        });
    }

    /**
     * Returns the text unchanged; subclasses can override it because it is neither final nor
     * private.
     */
    public String translate(String text) {
        return text;
    }

    /**
     * Threading contract for the database methods above: beforeExecute runs on the calling thread
     * before scheduling, and onFinish runs on an io thread only after the action completes without
     * error.
     */
    public interface PresenterCallback {
        void beforeExecute();

        void onFinish();
    }
}
