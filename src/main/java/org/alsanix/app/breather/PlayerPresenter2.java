/*
 * Drives a playback screen by starting a foreground PlayerService for the selected episode and
 * variation, then reacting to integer-coded messages that the service posts to a main-thread
 * Handler. loadContent reads the episode and variation from the session and prepares illustration
 * and detail data for the view. In the background it also creates the server-side session or
 * meditation record and launches the service. Progress messages update the meditation's
 * completion, lengths and end time and push each update to the server, and the first-play message
 * records recents and analytics. detachView releases the service and, if the meditation was not
 * completed, logs a bounce or incomplete event.
 */
package org.alsanix.app.breather;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.annimon.stream.Optional;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import org.parceler.Parcels;
import org.alsanix.app.R;
import org.alsanix.app.analytics.AmplitudeExitedContentEvent;
import org.alsanix.app.analytics.AmplitudeViewedContentStartEvent;
import org.alsanix.app.common.AppConstants;
import org.alsanix.app.common.DateUtils;
import org.alsanix.app.common.EpisodeUtils;
import org.alsanix.app.common.FavoriteUtils;
import org.alsanix.app.common.InvalidSessionException;
import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.common.util.AnalyticsTracker;
import org.alsanix.app.common.util.EpisodeHistory;
import org.alsanix.app.mvp.BasePresenter;
import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.sbtapi.model.content.EpisodeCategory;
import org.alsanix.app.sbtapi.model.content.Presenter;
import org.alsanix.app.sbtapi.model.content.Variation;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;
import org.alsanix.app.sbtapi.model.logged_sessions.LogSessionRequest;
import org.alsanix.app.sbtapi.model.logged_sessions.LoggedMeditationsAttributes;
import org.alsanix.app.service.BasePlaybackService;
import org.alsanix.app.service.PlayerService;

public class PlayerPresenter2 extends BasePresenter<PlayerView2> implements PlayerPresenter, FavoriteUtils.FavoriteCallback {

    /**
     * Records the ids of played episodes; it is built from the context in the constructor and used
     * by firstPlay.
     */
    private EpisodeHistory recentsHelper;
    /**
     * When true and the presenter has a sitting portrait URL, loadContent uses that portrait as
     * the illustration and asks the view to change its background colour.
     */
    boolean isJourneyOrEssential = false;
    private Episode selectedEpisode;
    private Variation currentVariation;
    private Episode.MediaType episodeType;
    /**
     * Set by service message 4 and cleared by loadContent; while it is set, message 6 no longer
     * stops the loading indicator, and start and stop leave the player alone.
     */
    private boolean withError = false;
    /**
     * Tracks the pause and resume reported by the service through messages 3 and 2, so that start
     * does not resume playback the user paused.
     */
    private boolean pausedByUser = false;

    /**
     * The player handed over in message 1; it is null until then and again after release, which
     * makes start and stop do nothing.
     */
    private SimpleExoPlayer servicePlayer;
    /**
     * Last duration in milliseconds from message 8, used to build the minutes:seconds string for
     * analytics; it stays 0 until the first progress message arrives.
     */
    long durationInMilSecs;

    /**
     * Declares InvalidSessionException, so creating the presenter can fail and callers must handle
     * it; the session manager singleton is passed to the base presenter.
     */
    public PlayerPresenter2(Context context) throws InvalidSessionException {
        super(context, MeditationSessionManager.getInstance());
        recentsHelper = EpisodeHistory.create(context);
    }

    /**
     * Creates the meditation record through the base presenter on a new thread, stamping its start
     * time with the current time just before the request runs.
     */
    private void createMeditation() {
        AppConstants.disposables.add(Completable.fromAction(() -> {
            super.createMeditation(new PresenterCallback() {
                @Override
                public void beforeExecute() {
                    currentMeditation.getMeditationsAttributes().setStartedAt(DateUtils.nowIsoWithMillis());
                }

                @Override
                public void onFinish() {
                }
            });
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe());
    }

    /**
     * Does nothing while a meditation is ongoing; for a new session, createSession runs first and
     * its onFinish then creates the meditation, so in that case the meditation always follows its
     * session.
     */
    private void createRequestData() {
        if (!hasOngoingMeditation()) {
            if (session.isNewSession()) {
                createSession();
            } else {
                createMeditation();
            }
        }
    }

    /**
     * The default Handler constructor binds to the Looper of the thread it runs on; subscribing on
     * the main thread makes service messages run on the UI thread, where the view may be touched,
     * while a plain new thread without a Looper would make the constructor throw.
     */
    @SuppressLint("HandlerLeak")
    private void createService() {

        AppConstants.disposables.add(
                Completable.fromAction(() -> {
                    // Launch the service to start playing
                    BasePlaybackService.setUiHandler(new Handler() {
                        @Override
                        public void handleMessage(Message inputMessage) {
                            super.handleMessage(inputMessage);
                            // Message 1 carries the prepared player, which is kept only while a
                            // view is attached.
                            if (inputMessage.what == 1) {
                                // When the service finishes preparing the media player object...
                                if (isViewAttached()) {
                                    servicePlayer = (SimpleExoPlayer) inputMessage.obj;
                                    getView().loadFinished(servicePlayer, episodeType);
                                }

                            } else if (inputMessage.what == 6) {

                                // Message 6 hides the loading indicator unless an error has
                                // already been reported.
                                if (isViewAttached() && !withError) {
                                    getView().stopLoading();
                                }

                            } else if (inputMessage.what == 4) {

                                // Message 4 sets the error flag first, so later message 6 and
                                // start/stop calls skip their work; release and the error message
                                // happen only while a view is attached.
                                withError = true;
                                if (isViewAttached()) {
                                    release();
                                    getView().showError(R.string.default_error_message);
                                }

                            } else if (inputMessage.what == 7) {
                                // Message 7 runs firstPlay, which records the episode as played
                                // and logs play analytics.
                                firstPlay();
                            } else if (inputMessage.what == 3) {
                                pausedByUser = true;
                            } else if (inputMessage.what == 2) {
                                pausedByUser = false;
                            } else if (inputMessage.what == 8) {
                                // Message 8 carries an Object[] holding the duration, the current
                                // position and the finished flag, in that order, with both lengths
                                // as boxed longs in milliseconds; the casts depend on exactly
                                // these types.
                                long currentLength = (long) (((Object[]) inputMessage.obj)[1]);
                                long duration = (long) (((Object[]) inputMessage.obj)[0]);
                                // The duration is stored before the null check below, so analytics
                                // durations stay current even before the meditation exists.
                                durationInMilSecs = duration;
                                boolean playbackFinished = (boolean) (((Object[]) inputMessage.obj)[2]);

                                if (currentMeditation == null) {
                                    return;
                                }

                                LoggedMeditationsAttributes meditationsAttributes = currentMeditation.getMeditationsAttributes();

                                // Float division of position by duration: above 0.9 marks the
                                // meditation complete, so 550000 of 600000 ms, about 0.917,
                                // counts. Nothing here sets the flag back to false. With a
                                // duration of 0, a positive position gives infinity and marks
                                // completion, while a position of 0 gives NaN and does not.
                                float percentage = (float) currentLength / duration;
                                if (percentage > 0.9f) {
                                    meditationsAttributes.setWasCompleted(true);
                                }

                                // Both lengths are stored in whole seconds by integer division, so
                                // 600000 ms becomes 600 and 59999 ms becomes 59.
                                meditationsAttributes.setTotalLength(duration / 1000);
                                meditationsAttributes.setTotalSeconds(currentLength / 1000);
                                meditationsAttributes.setEndTime(DateUtils.nowIsoWithMillis());

                                // Every progress message sends the updated meditation to the
                                // server on its own new thread.
                                executeSync();

                                // The finished flag forwards the meditation to the view only while
                                // one is attached.
                                if (playbackFinished && isViewAttached()) {
                                    getView().playbackFinished(currentMeditation);
                                }
                            }
                        }
                    });
                    // The episode and variation are wrapped with Parceler under EXTRA_DATA and
                    // EXTRA_DATA2 for the service; both must already be set, as loadContent does
                    // before calling this.
                    Intent playIntent = new Intent(context, PlayerService.class);
                    Bundle extras = new Bundle();

                    extras.putParcelable("EXTRA_DATA", Parcels.wrap(selectedEpisode));
                    extras.putParcelable("EXTRA_DATA2", Parcels.wrap(currentVariation));
                    playIntent.putExtras(extras);

                    // Util.startForegroundService calls startForegroundService on Android O and
                    // later and startService on earlier versions.
                    Util.startForegroundService(context, playIntent);
                })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(Schedulers.newThread())
                        .subscribe()
        );
    }

    /**
     * Creates the logged session on a new thread and sets both its start and end stamps to the
     * current time; only when it finishes is the meditation created, as createRequestData relies
     * on.
     */
    private void createSession() {
        AppConstants.disposables.add(Completable.fromAction(() -> {
            super.createSession(new PresenterCallback() {
                @Override
                public void beforeExecute() {
                    // Begin session data
                    LogSessionRequest requestBody = session.getRequestBody();
                    requestBody.getLoggedSession().setStartedAt(DateUtils.nowIsoWithMillis());

                    // End session data
                    requestBody.getLoggedSession().setEnded(DateUtils.nowIsoWithMillis());
                }

                @Override
                public void onFinish() {
                    createMeditation();
                }
            });
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe()
        );
    }

    /**
     * Sends the current meditation to the server off the main thread, passing no callback.
     */
    private void executeSync() {
        AppConstants.disposables.add(Completable.fromAction(() -> {
            updateMeditation(null);
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe()
        );
    }

    /**
     * Needs selectedEpisode and currentVariation to be set; it runs on the main thread through the
     * handler.
     */
    private void firstPlay() {
        recentsHelper.recordPlayed(selectedEpisode.getId());

        // Builds minutes:seconds without zero padding: 605000 ms gives "10:5", and before any
        // progress message the result is "0:0".
        String durationString = durationInMilSecs / 1000 / 60 + ":" + durationInMilSecs / 1000 % 60;
        // The category is optional; with no selected category the event logs a null value.
        EpisodeCategory selectedContext = session.getSelectedCategory();
        String category = null;
        if (selectedContext != null) {
            category = selectedContext.getName();
        }

        // Logs the play event
        AnalyticsTracker.getInstance().logEvent2(
                "Played Activity",
                isIndependentFlow,
                "Activity Code", selectedEpisode.getCode(),
                "Activity Name", selectedEpisode.getName(),
                "Activity Length", currentVariation.getLength(),
                AppConstants.AnalyticsKeys.presenterKey, currentVariation.getPresenter(),
                "Free / Premium", selectedEpisode.hasFreeContent() ? "True" : "False",
                "Category",  category,
                "Activity Language", currentVariation.getLanguage()
        );


        logAnalyticsViewedContentStart(durationString);
    }

    /**
     * Runs on detach and skips when there is no meditation or attributes, or when the meditation
     * passed the 90% mark.
     */
    private void logIncompleteOrBounce() {
        if (currentMeditation == null || currentMeditation.getMeditationsAttributes() == null) {
            return;
        }

        LoggedMeditationsAttributes attributes = currentMeditation.getMeditationsAttributes();

        if (!attributes.isWasCompleted()) {
            String episodeName = selectedEpisode.getName();
            String presenterName = currentVariation.getPresenter();
            int length = currentVariation.getLength();
            long totalSeconds = attributes.getTotalSeconds();

            EpisodeCategory selectedContext = session.getSelectedCategory();
            String category = null;
            if (selectedContext != null) {
                category = selectedContext.getName();
            }

            // Ten played seconds or fewer counts as a bounce: 10 gives "Bounced Activity", while
            // 11 gives "Incomplete Activity".
            String event = totalSeconds <= 10 ? "Bounced Activity" : "Incomplete Activity";

            String durationString = durationInMilSecs / 1000 / 60 + ":" + durationInMilSecs / 1000 % 60;


            AnalyticsTracker.getInstance().logEvent2(event, isIndependentFlow,
                    "Activity Code", selectedEpisode.getCode(),
                    "Activity Name", episodeName,
                    "Activity Length", length,
                    "Activity Language", currentVariation.getLanguage(),
                    "Activity played duration", totalSeconds,
                    "Category", category,
                    "Free / Premium", selectedEpisode.hasFreeContent() ? "Free" : "Premium",
                    AppConstants.AnalyticsKeys.presenterKey, presenterName);

            logAnalyticsExitedContentEvent(durationString);
        }
    }

    /**
     * Called by the presentation layer to tell the presenter the user is leaving the view.
     */
    @Override
    public void detachView() {
        // Stops playback through release before logging the bounce or incomplete analytics from
        // the last recorded progress; the base detach runs last.
        release();
        logIncompleteOrBounce();
        super.detachView();
    }

    @Override
    public void favorite() {
        // Passes this presenter as the FavoriteCallback argument and registers the returned
        // disposable.
        addDisposable(FavoriteUtils.toggleFavorite(session, dataService, favoriteRepository, tokenRepository, this, isIndependentFlow));
    }

    @Override
    public boolean isFavorite() {
        // Returns false while no episode has been loaded.
        return selectedEpisode != null && selectedEpisode.isFavorite();
    }

    @Override
    public boolean isMeditationComplete() {
        // Requires currentMeditation and its attributes to be set; the value follows the 90% rule
        // applied by progress messages.
        return currentMeditation.getMeditationsAttributes().isWasCompleted();
    }

    @Override
    public boolean isValid() {

        boolean isValid = true;

        // The presenter is valid only when both the episode and the variation were loaded from the
        // session.
        if (selectedEpisode == null || currentVariation == null) {
            isValid = false;
        }

        if (!isValid) {

            // When invalid, reports a Crashlytics exception whose message lists the current
            // thread's stack method names separated by commas; any exception during reporting is
            // swallowed, and the check still returns false.
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();

            try {

                StringBuilder builder = new StringBuilder();

                for (StackTraceElement stackTraceElement : stackTrace) {
                    builder.append(stackTraceElement.getMethodName());
                    builder.append(",");
                }

                FirebaseCrashlytics
                        .getInstance()
                        .recordException(new Throwable(String.format("Player Presenter is not Valid! Stack: %s", builder.toString())));

            } catch (Exception ignored) {

            }
        }


        return isValid;
    }

    @Override
    public void loadContent(LogMeditationRequest meditationRequest) {
        // Clears a previous error so that a reload can play again.
        withError = false;

        // An existing meditation is kept; reloadContent passes null and so continues the same
        // meditation.
        if (currentMeditation == null) {
            currentMeditation = meditationRequest;
        }

        selectedEpisode = session.getSelectedEpisode2();

        // Audio episodes lock rotation on the attached view.
        if (EpisodeUtils.isAudioEpisode(selectedEpisode) && isViewAttached()) {
            getView().blockRotation();
        }

        currentVariation = session.getSelectedVariation2();
        // Parses the episode type string into the media type handed to the view once loading
        // completes.
        episodeType = Episode.MediaType.fromString(selectedEpisode.getEpisodeType());

        // The callable runs on a new thread: it resolves the illustration, builds the details,
        // starts record creation and the service, and then the view receives the result on the
        // main thread.
        addDisposable(
                Single.fromCallable(() -> {
                    // Get the content illustration
                    String illustration = null;
                    Optional<Presenter> presenterOptional = EpisodeUtils.findContentById(currentVariation.getPresenter(), contentManager);

                    if (presenterOptional.isPresent()) {
                        illustration = presenterOptional.get().getIllustration();
                        // Journey or essential content prefers the presenter's sitting portrait
                        // URL over the plain illustration when that URL is not null.
                        if (isJourneyOrEssential && presenterOptional.get().getSittingHillPortrait().getUrl() != null) {
                            illustration = presenterOptional.get().getSittingHillPortrait().getUrl();
                            if (isViewAttached()) {
                                getView().changeBackgroundColor();
                            }
                        }
                    }

                    String lengthErrorMessage;

                    int length = currentVariation.getLength();

                    // A zero or negative length gives the fixed "No meditation length" text; a
                    // length of 10 gives "Meditation length 10", with digits formatted in the
                    // default locale.
                    if (length > 0) {
                        lengthErrorMessage = String.format(Locale.getDefault(), "Meditation length %d", length);
                    } else {
                        lengthErrorMessage = "No meditation length";
                    }

                    // Alternating label and value entries, passed to the view as its info array.
                    Object[] details = {
                            "Activity Name", selectedEpisode.getName(),
                            "Length", lengthErrorMessage,
                            "Language", currentVariation.getLanguage()
                    };

                    createRequestData();
                    createService();

                    return new Object[]{
                            illustration,
                            details
                    };
                })
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            // result[0] is the illustration, which may be null, and result[1] is
                            // the details array.
                            getView().loadRunning(selectedEpisode.getName(), (String) result[0], episodeType, (Object[]) result[1]);
                        })

        );
    }

    /**
     * Sends an exited-content event to the analytics relay with the played seconds and completion
     * flag from the meditation; requires currentMeditation and currentVariation to be set.
     */
    public void logAnalyticsExitedContentEvent(String durationString) {

        String contentId = currentVariation.getId();
        String contentName = currentVariation.getTitle();
        String activityName = currentVariation.getTitle();
        String contentType = selectedEpisode.getEpisodeType();
        int contentLength = currentVariation.getLength();
        long playedLength = currentMeditation.getMeditationsAttributes().getTotalSeconds();
        boolean isContentComplete = currentMeditation.getMeditationsAttributes().isWasCompleted();
        // Finds the presenter's full name by matching its id against the variation's presenter,
        // falling back to an empty string when none matches.
        String presenterName = contentManager.getPresenters().stream()
                .filter(presenter -> presenter.getId().equals(currentVariation.getPresenter()))
                .map(Presenter::getFullName)
                .findFirst()
                .orElse("");
        boolean isPremium = currentVariation.getIsPremium() ;

        AmplitudeExitedContentEvent contentEvent = new AmplitudeExitedContentEvent(
                "Exited Content",
                activityName,
                "Content",
                presenterName,
                String.valueOf(contentLength),
                contentId,
                contentName,
                contentType,
                isPremium,
                isContentComplete,
                String.valueOf(playedLength),
                durationString,
                "",
                "",
                "",
                "",
                ""
        );

        org.alsanix.app.analytics.AnalyticsTracker.getAnalyticsRelay().accept(contentEvent);
    }

    /**
     * Builds the same fields as the exit event without played length and completion, and is sent
     * from firstPlay.
     */
    public void logAnalyticsViewedContentStart(String durationString) {
        String contentId = currentVariation.getId();
        String contentName = currentVariation.getTitle();
        String activityName = currentVariation.getTitle();
        String contentType = selectedEpisode.getEpisodeType();
        int contentLength = currentVariation.getLength();
        String presenterName = contentManager.getPresenters().stream()
                .filter(presenter -> presenter.getId().equals(currentVariation.getPresenter()))
                .map(Presenter::getFullName)
                .findFirst()
                .orElse("");
        boolean isPremium = currentVariation.getIsPremium() ;

        AmplitudeViewedContentStartEvent contentEvent = new AmplitudeViewedContentStartEvent(
                "Viewed Content Start",
                activityName,
                "Content",
                presenterName,
                String.valueOf(contentLength),
                contentId,
                contentName,
                contentType,
                isPremium,
                "",
                durationString
        );

        org.alsanix.app.analytics.AnalyticsTracker.getAnalyticsRelay().accept(contentEvent);
    }


    // Called when a background task encounters an error
    @Override
    public void onError() {
        // Shows the generic error only while a view is attached.
        if (isViewAttached()) {
            getView().showError(R.string.default_error_message);
        }
    }

    // Called when a background task finishes executing
    @Override
    public void onFinish() {
        if (isViewAttached()) {
            getView().updateMenu();
        }
    }

    @Override
    public void reloadContent() {
        // Reuses loadContent with no request, so the existing meditation is kept.
        loadContent(null);
    }

    @Override
    public void setIsJourneyOrEssential(boolean isJourneyOrEssential) {
        this.isJourneyOrEssential = isJourneyOrEssential;
    }

    /**
     * Called by the presentation layer to tell the presenter that the user interface is
     * ready to start playing media.
     */
    @Override
    public void start() {

        // Designed to only play video
        if (servicePlayer != null && !withError && !EpisodeUtils.isAudioEpisode(selectedEpisode) && !pausedByUser) {
            // Resumes only video, and only with a player present, no error and no user pause;
            // audio episodes are never resumed here.
            servicePlayer.setPlayWhenReady(true);
        }
    }

    /**
     * Called by the presentation layer to tell the presenter to stop media playback.
     */
    @Override
    public void stop() {
        // Designed to only pause video
        if (servicePlayer != null && !withError && !EpisodeUtils.isAudioEpisode(selectedEpisode)) {
            // Pauses only video; unlike start, it ignores the user-pause flag.
            servicePlayer.setPlayWhenReady(false);
        }
    }

    /**
     * Service related methods that handle service player
     */
    private void release() {
        // Clears the service's UI handler, stops the PlayerService and drops the player reference,
        // so start and stop become no-ops; it is called on error and on detach.
        BasePlaybackService.setUiHandler(null);
        context.stopService(new Intent(context, PlayerService.class));
        servicePlayer = null;
    }

}
