/*
 * Runs a timed meditation. loadContent stores the timer options, computes the total length, and
 * creates session or meditation records in the background. On the main thread it then installs a
 * Handler on BasePlaybackService and starts TimerPlayerService in the foreground. Messages from
 * the service drive the presenter: "started" begins or restarts a CountDownTimer, "stopped"
 * cancels it, and the player and error messages reach the view. Each tick updates the progress
 * display, pushes the meditation's progress every 30 seconds through execute, and plays chimes on
 * the chosen interval. detachView cancels the timer, detaches the handler, stops the service and
 * releases the chime player.
 */
package org.alsanix.app.breather;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.parceler.Parcels;
import org.alsanix.app.R;
import org.alsanix.app.common.InvalidSessionException;
import org.alsanix.app.common.DateUtils;
import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.common.SyncManager;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.util.AnalyticsTracker;
import org.alsanix.app.common.VideoCacheHolder;
import org.alsanix.app.mvp.BasePresenter;
import org.alsanix.app.model.TimerOptions;
import org.alsanix.app.sbtapi.model.content.Chime;
import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;
import org.alsanix.app.sbtapi.model.logged_sessions.LogSessionRequest;
import org.alsanix.app.sbtapi.model.logged_sessions.LoggedMeditationsAttributes;
import org.alsanix.app.service.TimerPlayerService;
import org.alsanix.app.service.BasePlaybackService;
import org.alsanix.app.common.util.EpisodeHistory;

public class MeditationTimerPresenter extends BasePresenter<PlayerCallbacks> implements TimerPresenterContract {

    /**
     * Replaced on every start or restart; releaseTimer cancels it and drops the reference.
     */
    private CountDownTimer lengthTimer;

    private TimerOptions timerOptions;
    /**
     * Used only for chimes. playMedia creates it lazily, and it is released once a chime ends.
     */
    private ExoPlayer mediaPlayer;
    /**
     * Built from the URL of the call that creates the player. Later calls, while the player
     * exists, replay this same source.
     */
    private MediaSource chimeMediaSource;

    private Episode selectedEpisode;
    /**
     * Guards the one-time work in execute: recents recording, the start chime and the play
     * analytics event.
     */
    private boolean firstPlay = false;

    private EpisodeHistory recentsHelper;

    /**
     * All in milliseconds. currentTime is the time elapsed in the current countdown run,
     * previousTime holds earlier runs, and totalTime is the full length.
     */
    private long currentTime = 0, totalTime = 0;
    // the meditation progress is synced every 30 seconds
    private int nextUpdate = 30000;

    /**
     * Real elapsed milliseconds at which the next chime sounds. Starting at 0 makes the first tick
     * chime; Integer.MAX_VALUE means no more chimes.
     */
    private int nextChime = 0;
    private long previousTime = 0;

    public MeditationTimerPresenter(Context context) throws InvalidSessionException {
        super(context, MeditationSessionManager.getInstance());
        this.recentsHelper = EpisodeHistory.create(context);
    }

    //region Create pre-requisites functions

    private void createMeditation() {
        // Runs the inherited createMeditation on a new thread, stamping the start time and the
        // total length in seconds. The task is tracked by SyncManager rather than addDisposable.
        Disposable task = Completable
                .fromAction(() -> {
                    PresenterCallback callback = new PresenterCallback() {
                        @Override
                        public void beforeExecute() {
                            currentMeditation.getMeditationsAttributes().setStartedAt(DateUtils.nowIsoWithMillis());
                            currentMeditation.getMeditationsAttributes().setTotalLength(totalTime / 1000);
                        }

                        @Override
                        public void onFinish() {
                        }
                    };

                    createMeditation(callback);
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe();

        SyncManager.getInstance().track(task);
    }

    private void createSession() {
        Disposable task = Completable
                .fromAction(() -> {
                    // onFinish chains into createMeditation, so the meditation is created only
                    // after its session exists.
                    PresenterCallback callback = new PresenterCallback() {
                        @Override
                        public void beforeExecute() {
                            LogSessionRequest request = session.getRequestBody();
                            request.getLoggedSession().setStartedAt(DateUtils.nowIsoWithMillis());
                            request.getLoggedSession().setEnded(DateUtils.nowIsoWithMillis());
                        }

                        @Override
                        public void onFinish() {
                            createMeditation();
                        }
                    };

                    createSession(callback);
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe();

        SyncManager.getInstance().track(task);
    }
    //endregion

    //region Execution

    private void execute() {
        // On the first call only, this records the episode in recents, plays a start chime when
        // the interval is -2, and logs the play event. Every call then pushes an update built by
        // updateMeditationData.
        if (!firstPlay) {
            recentsHelper.recordPlayed(selectedEpisode.getId());
            firstPlay = true;

            if (timerOptions != null && timerOptions.getChimeInterval() == -2) {
                playChime();
            }

            AnalyticsTracker.getInstance().logTimerSession("Played Meditation Timer", timerOptions, isIndependentFlow);
        }

        Disposable task = Completable
                .fromAction(() -> {
                    PresenterCallback callback = new PresenterCallback() {
                        @Override
                        public void beforeExecute() {
                            updateMeditationData();
                        }

                        @Override
                        public void onFinish() {
                        }
                    };

                    updateMeditation(callback);
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe();

        SyncManager.getInstance().track(task);
    }
    //endregion

    //region Meditation updating
    private long getRealCurrentTime() {
        // Total elapsed time across restarts: earlier runs plus the current one.
        return currentTime + previousTime;
    }

    private void updateMeditationData() {
        LoggedMeditationsAttributes attrs = currentMeditation.getMeditationsAttributes();

        // Completion means more than 90%. With totalTime 600000, 541000 ms elapsed gives about
        // 0.902 and counts as completed; exactly 540000 gives 0.9 and does not.
        if ((float) getRealCurrentTime() / totalTime > 0.9f) {
            attrs.setWasCompleted(true);
        }

        // Whole seconds, truncated; for example, 59999 ms gives 59.
        attrs.setTotalSeconds(getRealCurrentTime() / 1000);
        attrs.setEndTime(DateUtils.nowIsoWithMillis());
    }
    //endregion

    //region Methods to load content execution
    private void loadContentExecution() {
        // The options hold the length in seconds; 600 becomes 600000 ms.
        totalTime = timerOptions.getLength() * 1000;
        currentTime = 0;

        // Records are created only when no meditation is already ongoing. A new session gets its
        // session first, and the meditation follows from its callback.
        if (!hasOngoingMeditation()) {
            if (session.isNewSession()) {
                createSession();
            } else {
                createMeditation();
            }
        }
    }
    //endregion

    private void playChime() {
        Log.d("CHIME", "playChime");
        // Does nothing without a chime. The "none" code plays the built-in gong instead of media.
        // Any failure while streaming is logged to Crashlytics and swallowed, so the countdown
        // tick that called this keeps going.
        Chime chime = timerOptions.getChime();

        if (chime == null)
            return;

        if ("none".equals(chime.getCode())) {
            AppHelper.playGong(context);
            Log.d("CHIME", "playGong");
            return;
        }

        try {
            playMedia(timerOptions.getChime().getMedia());
            Log.d("CHIME", "mediaPlayer.start()");

        } catch (Exception e) {
            Log.d("CHIME", "ERROR " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(new Throwable(String.format("Error while play chime. Cause: %s", e.getMessage())));
        }
    }

    private void playMedia(String url) {
        // The first call builds the player with a data source that reads through the "timer-cache"
        // cache. A later call stops the current chime and prepares it again, resetting position
        // and state so the chime restarts from the beginning.
        if (this.mediaPlayer == null) {
            this.mediaPlayer = new SimpleExoPlayer.Builder(context).setTrackSelector(new DefaultTrackSelector()).build();

            String userAgent = Util.getUserAgent(context, context.getString(R.string.app_name));
            DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(context, userAgent);
            CacheDataSourceFactory dataSourceFactory = new CacheDataSourceFactory(VideoCacheHolder.getCache(context, "timer-cache"), defaultDataSourceFactory, 2);
            MediaSource chimeMediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url));

            ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();

            this.chimeMediaSource = chimeMediaSource;
            concatenatingMediaSource.addMediaSource(chimeMediaSource);
        } else {
            this.mediaPlayer.stop();
        }

        mediaPlayer.prepare(this.chimeMediaSource, true, true);
        mediaPlayer.setPlayWhenReady(true);

        mediaPlayer.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // When the chime ends, playWhenReady is cleared first, because releaseChimePlayer
                // refuses to release a player that is still set to play.
                if (playbackState == Player.STATE_ENDED) {
                    if (mediaPlayer != null) mediaPlayer.setPlayWhenReady(false);
                    releaseChimePlayer();
                }
            }
        });
    }

    //region Release Players

    private void releaseChimePlayer() {
        // Returns early while playWhenReady is true, so a chime that is still sounding is not cut
        // off by this call.
        if (this.mediaPlayer == null)
            return;

        if (this.mediaPlayer.getPlayWhenReady())
            return;

        this.mediaPlayer.release();
        this.mediaPlayer = null;
    }

    private void releaseService() {
        // Detaches the UI handler from BasePlaybackService, then stops the timer service.
        BasePlaybackService.setUiHandler(null);
        context.stopService(new Intent(context, TimerPlayerService.class));
    }

    private void releaseTimer() {
        if (this.lengthTimer != null) {
            this.lengthTimer.cancel();
            this.lengthTimer = null;
        }
    }
    //endregion

    //region Timer
    private synchronized void startOrRestartTimer() {
        // Pushes the progress made so far before the restart. Elapsed time is then folded into
        // previousTime, and the new countdown covers only what remains. For example, with
        // totalTime 600000 and 200000 ms run, previousTime becomes 200000 and totalTemp 400000; a
        // tick with 399000 ms left sets currentTime to 1000, so the real elapsed time is 201000.
        execute();

        releaseTimer();
        previousTime += currentTime;
        currentTime = 0;

        final long totalTemp = totalTime - getRealCurrentTime();

        // Ticks once per second.
        this.lengthTimer = new CountDownTimer(totalTemp, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                currentTime = totalTemp - millisUntilFinished;

                if (isViewAttached()) {
                    getView().updateProgress(DateUtils.formatDuration(getRealCurrentTime()), getRealCurrentTime());
                }

                // Each 30000 ms boundary of real elapsed time triggers one update, after which the
                // threshold moves forward.
                if (getRealCurrentTime() >= nextUpdate) {
                    execute();
                    nextUpdate += 30000;
                }

                if (getRealCurrentTime() >= nextChime) {
                    playChime();

                    // Interval -1 chimes at the start and halfway: with totalTime 600000, at 0,
                    // then 300000, then never again. Interval -2, or a chime coded "none", stops
                    // after this chime. Any other interval is in seconds, so 60 chimes at 0,
                    // 60000, 120000 and so on.
                    if (timerOptions.getChimeInterval() == -1) {
                        if (nextChime == 0) {
                            nextChime = (int) (totalTime / 2);
                        } else {
                            nextChime = Integer.MAX_VALUE;
                        }
                    } else if (timerOptions.getChimeInterval() == -2 || "none".equals(timerOptions.getChime().getCode())) {
                        nextChime = Integer.MAX_VALUE;
                    } else {
                        nextChime += timerOptions.getChimeInterval() * 1000;
                    }
                }
            }

            @Override
            public void onFinish() {
                // Setting currentTime to totalTime makes the final update record the full length
                // and mark the meditation completed, since 1.0 is above the 0.9 threshold.
                currentTime = totalTime;
                previousTime = 0;
                execute();
                playChime();

                if (isViewAttached())
                    getView().playbackFinished(currentMeditation);
            }
        };

        this.lengthTimer.start();
    }
    //endregion

    //region Presenter Implementation
    @Override
    public void detachView() {
        // Timer, handler and service, and chime player are released before the base class detaches
        // the view.
        releaseTimer();
        releaseService();
        releaseChimePlayer();

        super.detachView();
    }
    //endregion

    //region Presenter Contract
    @Override
    public void loadContent(TimerOptions timerOptions, LogMeditationRequest meditation) {
        // Stored before the background work, because loadContentExecution reads timerOptions and
        // the handler reads selectedEpisode.
        this.timerOptions = timerOptions;
        currentMeditation = meditation;
        selectedEpisode = session.getSelectedEpisode2();

        MeditationTimerPresenter presenter = this;

        addDisposable(Completable
                .fromAction(() -> presenter.loadContentExecution())
                .subscribeOn(defaultScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // Created in the main-thread subscriber, so the no-argument Handler binds to
                    // the main looper and its callbacks can touch the view.
                    Handler mBoundServiceStateHandler = new Handler() {
                        @Override
                        public void handleMessage(Message paramMessage) {
                            super.handleMessage(paramMessage);
                            switch (paramMessage.what) {
                                case 2: // service started
                                    // A fresh start from the service restarts the countdown from
                                    // the time that remains, keeping the elapsed time already
                                    // counted.
                                    startOrRestartTimer();
                                    break;

                                case 3: // service stopped
                                    releaseTimer();
                                    releaseChimePlayer();
                                    break;

                                case 1: // player info available
                                    if (isViewAttached()) {
                                        // Alternating key and value pairs for analytics; the
                                        // session length is given in seconds.
                                        Object[] eventProperties = {
                                                "Session length", (int) totalTime / 1000,
                                                "Chime Title", timerOptions.getChime().getName(),
                                                "Soundscape Title", timerOptions.getSoundscape().getName(),
                                                "Chime Interval", AnalyticsTracker.getIntervalLabel(timerOptions.getChimeInterval(), context)
                                        };

                                        getView().loadFinished(selectedEpisode.getName(),
                                                (SimpleExoPlayer) paramMessage.obj,
                                                DateUtils.formatDuration(totalTime),
                                                context.getString(R.string.timer_breather_default_time_value),
                                                totalTime,
                                                "Meditation Timer Play Screen", eventProperties);
                                    }
                                    break;

                                case 4: // service error
                                    if (isViewAttached()) {
                                        getView().showError(R.string.default_error_message);
                                    }
                                    break;
                            }
                        }
                    };

                    BasePlaybackService.setUiHandler(mBoundServiceStateHandler);

                    Intent playerService = new Intent(context, TimerPlayerService.class);

                    Bundle extras = new Bundle();
                    // The timer options reach the service parcelled under "EXTRA_DATA".
                    extras.putParcelable("EXTRA_DATA", Parcels.wrap(timerOptions));
                    playerService.putExtras(extras);

                    // Starts the service in the foreground; its state reports come back through
                    // the handler installed above.
                    Util.startForegroundService(context, playerService);
                }, AppHelper::reportError));
    }
    //endregion
}
