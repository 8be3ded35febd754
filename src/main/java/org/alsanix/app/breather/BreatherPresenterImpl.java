/*
 * Runs a timed breathing session. loadContent builds the breath pattern from BreatherOptions on a
 * background scheduler, saves the options and logs a session or meditation when none is ongoing.
 * Then, on the main thread, it creates a countdown timer that start() launches. Timer ticks set
 * progress and leftTime, and the listener callbacks onStart, onCycleFinished and onFinished send
 * that progress to the meditation record through execute(). A phone-state listener, registered in
 * attachView and removed in detachView, cancels the timer when a call rings or is answered and
 * reloads the content once the phone is idle again.
 */
package org.alsanix.app.breather;

import android.content.Context;
import android.os.CountDownTimer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.alsanix.app.R;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.DateUtils;
import org.alsanix.app.common.InvalidSessionException;
import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.common.SyncManager;
import org.alsanix.app.common.util.AnalyticsTracker;
import org.alsanix.app.common.util.EpisodeHistory;
import org.alsanix.app.mvp.BasePresenter;
import org.alsanix.app.model.BreatherOptions;
import org.alsanix.app.model.UserPreferences;
import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;
import org.alsanix.app.sbtapi.model.logged_sessions.LogSessionRequest;
import org.alsanix.app.sbtviews.breather.BreatherMark;
import org.alsanix.app.sbtviews.breather.BreatherView;

public class BreatherPresenterImpl extends
        BasePresenter<BreatherSessionView> implements BreatherSessionPresenter, BreatherView.BreatherListener {

    private EpisodeHistory recentsHelper;
    private CountDownTimer lengthTimer;
    private Episode selectedEpisode;
    /**
     * Factor from minutes to seconds: loadContentExecution multiplies the option length by 1000
     * and by this value, so a length of 5 gives 300000 ms.
     */
    private static final int TIME_MULTIPLIER = 60;
    private BreatherOptions options;
    /**
     * Milliseconds still to run; reset to totalTime on each load and lowered by every timer tick,
     * so it seeds the next timer and feeds getLeftTime.
     */
    private long leftTime = 0;
    private long totalTime = 0;
    /**
     * Milliseconds elapsed, set on each tick as totalTime minus the remaining time and forced to
     * totalTime when the timer ends; read by the 90% completion check.
     */
    private long progress;
    /**
     * Set when a call stops the session so that only an interrupted session is reloaded on idle;
     * start() clears it again.
     */
    private boolean stoppedByCall;

    /**
     * Ringing and off-hook fall through to the same handling, and the idle branch depends on
     * stoppedByCall, so an idle report without an earlier interruption changes nothing.
     */
    protected PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // A call is ringing or active: stop the timer
                    releaseTimer();
                    if (isViewAttached()) {
                        // Only an attached view is told to stop, but the flag below is set in
                        // every case, so the later reload still happens.
                        getView().stopAndRemove();
                    }
                    stoppedByCall = true;
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    // Phone idle: reload the content if a call stopped it
                    if (stoppedByCall) {
                        // The reload rebuilds the timer from the full length, because
                        // loadContentExecution resets leftTime to totalTime, and the timer stays
                        // idle until start() is called again.
                        loadContent(options, currentMeditation);
                    }
                    break;
                default:
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

    /**
     * Takes its session from the MeditationSessionManager singleton; an InvalidSessionException
     * during this setup is passed to the caller.
     */
    public BreatherPresenterImpl(Context context) throws InvalidSessionException {
        super(context, MeditationSessionManager.getInstance());
        recentsHelper = EpisodeHistory.create(context);
    }

    /**
     * Fixed three-mark pattern: inhale 4, hold 7, exhale 8 counts, with no hold after the exhale.
     */
    private void addCalmingMarks(List<BreatherMark> marks) {
        BreatherMark mark1 = new BreatherMark();
        mark1.setCount(4);
        mark1.setType(BreatherMark.BreathPhase.IN);
        marks.add(mark1);

        BreatherMark mark2 = new BreatherMark();
        mark2.setCount(7);
        mark2.setType(BreatherMark.BreathPhase.HOLD);
        marks.add(mark2);

        BreatherMark mark3 = new BreatherMark();
        mark3.setCount(8);
        mark3.setType(BreatherMark.BreathPhase.OUT);
        marks.add(mark3);
    }

    /**
     * Builds four marks whose counts come from resource arrays indexed by the chosen options.
     * getIn and getOut index the inhale/exhale array, and getHoldIn and getHoldOut index the hold
     * array. Each index must lie inside its array or an ArrayIndexOutOfBoundsException is thrown,
     * and the options field must already be set, which loadContentExecution ensures.
     */
    private void addCustomMarks(List<BreatherMark> marks) {
        int[] holdLength = context.getResources().getIntArray(R.array.hold_length);
        int[] inhaleOut = context.getResources().getIntArray(R.array.inhale_exhale_length);

        BreatherMark mark1 = new BreatherMark();
        mark1.setCount(inhaleOut[options.getIn()]);
        mark1.setType(BreatherMark.BreathPhase.IN);
        marks.add(mark1);

        BreatherMark mark2 = new BreatherMark();
        mark2.setCount(holdLength[options.getHoldIn()]);
        mark2.setType(BreatherMark.BreathPhase.HOLD);
        marks.add(mark2);

        BreatherMark mark3 = new BreatherMark();
        mark3.setCount(inhaleOut[options.getOut()]);
        mark3.setType(BreatherMark.BreathPhase.OUT);
        marks.add(mark3);

        BreatherMark mark4 = new BreatherMark();
        mark4.setCount(holdLength[options.getHoldOut()]);
        mark4.setType(BreatherMark.BreathPhase.HOLD);
        marks.add(mark4);
    }

    /**
     * Inhale and exhale both read the same array entry chosen by getEvenInOut, so the two phases
     * always last equally long.
     */
    private void addEvenMarks(List<BreatherMark> marks) {
        int[] inhaleOut = context.getResources().getIntArray(R.array.inhale_exhale_length);

        BreatherMark mark1 = new BreatherMark();
        mark1.setCount(inhaleOut[options.getEvenInOut()]);
        mark1.setType(BreatherMark.BreathPhase.IN);
        marks.add(mark1);

        BreatherMark mark2 = new BreatherMark();
        mark2.setCount(inhaleOut[options.getEvenInOut()]);
        mark2.setType(BreatherMark.BreathPhase.OUT);
        marks.add(mark2);
    }

    /**
     * Four equal marks of 4 counts each: inhale, hold, exhale, hold.
     */
    private void addFocusingMarks(List<BreatherMark> marks) {
        BreatherMark mark1 = new BreatherMark();
        mark1.setCount(4);
        mark1.setType(BreatherMark.BreathPhase.IN);
        marks.add(mark1);

        BreatherMark mark2 = new BreatherMark();
        mark2.setCount(4);
        mark2.setType(BreatherMark.BreathPhase.HOLD);
        marks.add(mark2);

        BreatherMark mark3 = new BreatherMark();
        mark3.setCount(4);
        mark3.setType(BreatherMark.BreathPhase.OUT);
        marks.add(mark3);

        BreatherMark mark4 = new BreatherMark();
        mark4.setCount(4);
        mark4.setType(BreatherMark.BreathPhase.HOLD);
        marks.add(mark4);
    }

    /**
     * beforeExecute stamps startedAt with the current time just before the base createMeditation
     * runs. The work runs on a fresh thread, and its disposable goes to SyncManager instead of
     * this presenter's own disposables.
     */
    private void createMeditation() {
        Completable completable = Completable.fromAction(() ->
                createMeditation(new PresenterCallback() {
                    @Override
                    public void beforeExecute() {
                        currentMeditation.getMeditationsAttributes()
                                .setStartedAt(DateUtils.nowIsoWithMillis());
                    }

                    @Override
                    public void onFinish() {

                    }
                }));

        Disposable disposable = completable
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe();

        SyncManager.getInstance().track(disposable);
    }

    /**
     * Logs a new session whose start and end are both stamped with the current time. Its onFinish
     * then calls createMeditation, so the session is sent before the meditation.
     */
    private void createSession() {
        Completable completable = Completable.fromAction(() ->
                createSession(new PresenterCallback() {
                    @Override
                    public void beforeExecute() {
                        LogSessionRequest requestBody = session.getRequestBody();
                        requestBody.getLoggedSession()
                                .setStartedAt(DateUtils.nowIsoWithMillis());
                        requestBody.getLoggedSession().setEnded(DateUtils.nowIsoWithMillis());
                    }

                    @Override
                    public void onFinish() {
                        createMeditation();
                    }
                }));

        Disposable disposable = completable
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe();

        SyncManager.getInstance().track(disposable);
    }

    /**
     * Sends an update of the current meditation; updateMeditationData fills in completion, lengths
     * and end time just before the base updateMeditation runs.
     */
    private void execute() {
        Completable completable = Completable.fromAction(() ->
                updateMeditation(new PresenterCallback() {
                    @Override
                    public void beforeExecute() {
                        updateMeditationData();
                    }

                    @Override
                    public void onFinish() { }
                }));

        Disposable disposable = completable
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe();

        SyncManager.getInstance().track(disposable);
    }

    /**
     * Runs off the main thread from loadContent. The options field must be assigned before
     * updatePreferences and the mark builders, since both read it.
     */
    private void loadContentExecution(BreatherOptions options) {
        selectedEpisode = session.getSelectedEpisode2();
        this.options = options;
        // The length is in minutes: for example, 10 gives 10 * 1000 * 60 = 600000 ms.
        totalTime = options.getLength() * 1000 * TIME_MULTIPLIER;
        leftTime = totalTime;

        updatePreferences();

        ArrayList<BreatherMark> marks = new ArrayList<>();
        // Rhythm 98 picks calming, 97 even and 96 custom; any other value falls back to focusing.
        // The matching title is set alongside, for the view and analytics.
        switch (options.getRhythm()) {
            case 98:
                options.setTitle(context.getString(R.string.breather_option_calming));
                addCalmingMarks(marks);
                break;
            case 97:
                options.setTitle(context.getString(R.string.breather_option_even));
                addEvenMarks(marks);
                break;
            case 96:
                options.setTitle(context.getString(R.string.breather_option_custom));
                addCustomMarks(marks);
                break;
            default:
                options.setTitle(context.getString(R.string.breather_option_focusing));
                addFocusingMarks(marks);
                break;
        }

        options.setMarks(marks);

        // only log a new session or meditation when none is ongoing
        if (!hasOngoingMeditation()) {

            // A new session is logged first and chains to the meditation; an existing session only
            // needs the meditation.
            if (session.isNewSession()) {
                createSession();
            } else {
                createMeditation();
            }
        }
    }

    /**
     * Completion needs more than 90% elapsed: with totalTime 300000 ms, progress must exceed
     * 270000 ms. With totalTime 0 the ratio is NaN and the check fails. Lengths are sent in whole
     * seconds, truncated by the division, so a progress of 125900 ms gives 125.
     */
    private void updateMeditationData() {
        // 90% rule
        if ((float) progress / (float) totalTime > 0.90f) {
            currentMeditation.getMeditationsAttributes().setWasCompleted(true);
        }
        currentMeditation.getMeditationsAttributes().setTotalLength(totalTime / 1000);
        currentMeditation.getMeditationsAttributes().setTotalSeconds(progress / 1000);
        currentMeditation.getMeditationsAttributes().setEndTime(DateUtils.nowIsoWithMillis());
    }

    /**
     * Stores the current options as the last breather options, creating a new preferences object
     * when none is stored.
     */
    private void updatePreferences() {
        UserPreferences userPreferences = userPreferencesRepository.getPreferences();
        if (userPreferences == null) {
            userPreferences = new UserPreferences();
        }
        userPreferences.setLastBreatherOptions(options);
        userPreferencesRepository.store(userPreferences);
    }

    /**
     * Sets the new speed index and saves it on the default scheduler; the view gets no result.
     */
    @Override
    public void changeSpeed(int position) {
        addDisposable(
            Completable.fromAction(() -> {
                options.setSpeedIndex(position);
                updatePreferences();
            })
            .subscribeOn(defaultScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
        );
    }

    /**
     * Cancels the timer and unregisters the phone listener before the base detach, so neither
     * ticks nor call events keep running after the view leaves.
     */
    @Override
    public void detachView() {
        releaseTimer();
        stopListenPhone();
        super.detachView();
    }

    /**
     * Formats the remaining milliseconds from the last tick, or the full length right after a
     * load.
     */
    @Override
    public String getLeftTime() {
        return DateUtils.formatDuration(leftTime);
    }

    /**
     * currentMeditation is stored at once, before the background work, so logging and later
     * updates use this reference. The timer is only created here; start() launches it.
     */
    @Override
    public void loadContent(BreatherOptions options, LogMeditationRequest currentMeditation) {

        this.currentMeditation = currentMeditation;

        addDisposable(
            Completable.fromAction(() -> loadContentExecution(options))
            .subscribeOn(defaultScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(() -> {

                // Built in the main-thread callback with one-second ticks, starting from leftTime,
                // which loadContentExecution has just reset to the full length.
                lengthTimer = new CountDownTimer(leftTime, 1000) {
                    @Override
                    public void onTick(long millisRemaining) {
                        // For example, totalTime 300000 with 120000 remaining gives a progress of
                        // 180000 ms.
                        progress = totalTime - millisRemaining;
                        if (isViewAttached()) {
                            getView().updateProgress(DateUtils.formatDuration(millisRemaining));
                        }
                        leftTime = millisRemaining;
                    }

                    @Override
                    public void onFinish() {
                        // Full progress lets a later updateMeditationData pass the 90% check.
                        progress = totalTime;
                        if (isViewAttached()) {
                            getView().timerFinished();
                        }
                    }
                };

                // Load completion is reported only after the timer has been built.
                if (isViewAttached()) {
                    getView().loadFinished(DateUtils.formatDuration(leftTime),
                            options.getSpeedIndex(),
                            options.getMarks(), options.isChimeOn(), options.getTitle());
                }
            }, AppHelper::reportError)

        );
    }

    /**
     * Each finished breathing cycle sends the current progress to the meditation record.
     */
    @Override
    public void onCycleFinished() {
        execute();
    }

    /**
     * Sends a final update, then plays the gong and passes the meditation to the view.
     */
    @Override
    public void onFinished() {
        execute();
        AppHelper.playGong(context.getApplicationContext());
        if (isViewAttached()) {
            getView().playbackFinished(currentMeditation);
        }
    }

    @Override
    public void onStart() {
        execute();
    }

    /**
     * Cancels without clearing the reference, so start() can still run this timer later.
     */
    public void releaseTimer() {
        if (lengthTimer != null) {
            lengthTimer.cancel();
        }
    }

    /**
     * Does nothing until loadContent has built the timer and an episode is selected. Once started,
     * it records the episode as played, saves preferences, logs analytics and tells the view.
     * stoppedByCall is cleared so that idle events reload again only after a new interruption.
     */
    @Override
    public void start() {
        if (lengthTimer != null && selectedEpisode != null) {
            lengthTimer.start();
            recentsHelper.recordPlayed(selectedEpisode.getId());
            updatePreferences();
            AnalyticsTracker.getInstance().
                    logEvent2("Played Breathing Timer", isIndependentFlow,
                            "Session Length", options.getLength(),
                            "Chime on/off", options.isChimeOn() ? "Is On" : "Is Off",
                            "Breathing Rhythm", options.getTitle());
            if (isViewAttached()) {
                getView().startFinished();
            }
            stoppedByCall = false;
        }
    }

    /**
     * Listening begins after the base attach, so call events can already reach the view.
     */
    @Override
    public void attachView(BreatherSessionView view) {
        super.attachView(view);
        startListenPhone();
    }

    /**
     * No listener is registered when the telephony service is unavailable.
     */
    protected void startListenPhone() {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            manager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * LISTEN_NONE unregisters the same listener instance that startListenPhone registered.
     */
    protected void stopListenPhone() {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            manager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }


}
