/*
 * Decides whether to ask the user to rate the app, shows a three-button rating dialog, and reports
 * the user's answer to the server through SbtApi. configure must supply the rating type, API, user
 * and session IDs and scheduler before checkEligibility, fetchRatingStatus or updateRatingStatus
 * run, since each reads those fields. Network calls run on the configured scheduler with retries,
 * and their Disposables go into the shared AppConstants.disposables. Each dialog button logs an
 * analytics event, sends the matching RatingStatus and dismisses the dialog; the positive one also
 * opens the store listing.
 */
package org.alsanix.app.common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.alsanix.app.R;
import org.alsanix.app.api.service.SbtApi;
import org.alsanix.app.common.AppConstants;
import org.alsanix.app.common.ViewHelper;
import org.alsanix.app.sbtapi.model.user.RatingPromptAnswer;
import org.alsanix.app.sbtapi.model.user.RatingsResponse;

public class RatingHelper {

    private SbtApi source;
    private Scheduler scheduler;
    private String userId;
    private long sessionId;
    private RatingType ratingType;
    private Context appContext;
    /**
     * Passed to every response analytics event alongside the answer.
     */
    protected boolean promptedByUser = false;

    /**
     * The label, returned by toString, is the "Rating Type" value in analytics events.
     */
    public enum RatingType {
        MEDITATION("2nd Meditation"), SHARE_MEDITATION("Shared Meditation"),
        SHARE_STICKER("Shared Sticker"), SHARE_APP("Shared App"), DEFAULT("Default");

        private final String label;

        RatingType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * The lowercase value, returned by toString, is what updateRatingStatus sends inside a
     * RatingPromptAnswer.
     */
    public enum RatingStatus {
        DECLINED("declined"), POSTPONED("postponed"), RATED("rated");

        private final String value;

        RatingStatus(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * isEligible receives the answer from checkEligibility, and statusCallback the raw response
     * from fetchRatingStatus.
     */
    public interface RatingCallback {
        void isEligible(boolean eligible);

        void statusCallback(final RatingsResponse response);
    }

    private RatingHelper(Context context, boolean promptedByUser) {
        this.appContext = context;
        this.promptedByUser = promptedByUser;
    }

    public static RatingHelper create(Context context, boolean promptedByUser) {
        return new RatingHelper(context, promptedByUser);
    }

    private int getShareTextResId() {
        // Only MEDITATION uses the meditation message; every other type, and an unset type, gets
        // the generic share text.
        return ratingType != RatingType.MEDITATION ? R.string.rate_share_text : R.string.rate_meditation_text;
    }

    private void evaluateEligibility(RatingCallback callback, RatingsResponse response) throws Exception {
        boolean eligible = shouldShowPrompt(response);
        callback.isEligible(eligible);
    }

    /**
     * Positive button: opens the store listing, then records RATED.
     */
    private void onYesClicked(DialogInterface dialog, int which) {
        openPlayStore();
        AnalyticsTracker.getInstance().logEvent2("Rating Response Given",
                promptedByUser,
                "Rating Response", "YES",
                "Rating Type", ratingType.toString());
        updateRatingStatus(RatingStatus.RATED);
        dialog.dismiss();
    }

    /**
     * Neutral "never" button, recorded as DECLINED.
     */
    private void onNoClicked(DialogInterface dialog, int which) {
        AnalyticsTracker.getInstance().logEvent2("Rating Response Given",
                promptedByUser,
                "Rating Response", "NO",
                "Rating Type", ratingType.toString());
        updateRatingStatus(RatingStatus.DECLINED);
        dialog.dismiss();
    }

    /**
     * Negative "not now" button, recorded as POSTPONED.
     */
    private void onLaterClicked(DialogInterface dialog, int which) {
        AnalyticsTracker.getInstance().logEvent2("Rating Response Given", promptedByUser,
                "Rating Response", "DELAYED",
                "Rating Type", ratingType.toString());
        updateRatingStatus(RatingStatus.POSTPONED);
        dialog.dismiss();
    }

    /**
     * Determine if we should try and bug user for rating
     *
     * @param callback will return whether user should be prompted
     */
    public void checkEligibility(RatingCallback callback) {
        // retry(3) resubscribes up to three more times on error, so one check makes at most four
        // requests; results are delivered on the main thread.
        Disposable subscription = source.getRatings(sessionId, userId)
                .subscribeOn(scheduler)
                .retry(3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rs -> evaluateEligibility(callback, rs),
                        throwable -> {
                                    FirebaseCrashlytics.getInstance().setCustomKey(
                                            "Rate-Helper", "Failed to check rating status.");

                                    FirebaseCrashlytics.getInstance().recordException(throwable);

                                    // A failed check is treated as not eligible, so the caller
                                    // always gets an answer.
                                    callback.isEligible(false);
                                });
        AppConstants.disposables.add(subscription);
    }


    /**
     * This must be called before any other method is used.
     *
     * @param ratingType the type of rating
     * @param source the sbt api
     * @param userId the user id
     * @param sessionId the session id
     * @param scheduler the scheduler.
     */
    public void configure(RatingType ratingType,
                          SbtApi source,
                          String userId, long sessionId,
                          Scheduler scheduler) {
        this.ratingType = ratingType;
        this.source = source;
        this.userId = userId;
        this.sessionId = sessionId;
        this.scheduler = scheduler;
    }

    public void fetchRatingStatus(RatingCallback callback) {
        Disposable subscription = source.getRatings(sessionId, userId)
                .subscribeOn(scheduler)
                .retry(3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rs -> callback.statusCallback(rs),
                        throwable -> {
                                    FirebaseCrashlytics.getInstance().setCustomKey(
                                            "Rate-Helper", "Failed to get rating status.");
                                    FirebaseCrashlytics.getInstance().recordException(throwable);
                                });
        AppConstants.disposables.add(subscription);
    }

    public void openPlayStore() {
        String pkg = appContext.getPackageName();
        // Tries the store app first through a market URI built from this app's package name.
        Uri uri = Uri.parse(String.format("market://details?id=%s", pkg));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
                        Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            appContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            uri = Uri.parse(String.format("http://play.google.com/store/apps/details?id=%s", pkg));
            appContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    public boolean shouldShowPrompt(RatingsResponse rs) {
        // The server's timer flag gates every type; for MEDITATION the user also needs at least
        // two sessions, e.g. a sessions count of 1 returns false and 2 returns true.
        if (!rs.isShowRatingPromptTimer()) {
            return false;
        }
        if (RatingType.MEDITATION == ratingType) {
            if (rs.getSessionsCount() < 2) {
                return false;
            }
        }
        return true;
    }

    public void showRatingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(appContext, R.style.DialogTheme);
        builder
                .setTitle(R.string.rate_title)
                .setMessage(getShareTextResId())
                .setCancelable(false);
        builder.setPositiveButton(R.string.rate_button_yes,
                (d, id) -> onYesClicked(d, id));
        builder.setNeutralButton(R.string.rate_button_never,
                (d, id) -> onNoClicked(d, id));
        builder.setNegativeButton(R.string.rate_button_not_now,
                (d, id) -> onLaterClicked(d, id));
        AlertDialog dlg = builder.create();
        dlg.show();
        // Called after show(), since an AlertDialog creates its buttons only when shown.
        ViewHelper.tintDialogButtons(dlg, appContext);
    }

    public void updateRatingStatus(RatingStatus status) {
        RatingPromptAnswer response = new RatingPromptAnswer(status.toString());
        // Fire-and-forget: no consumer reads the response, so it is observed on the background
        // scheduler rather than the main thread.
        Disposable subscription = source.updateRatings(sessionId, response, userId)
                .subscribeOn(scheduler)
                .retry(3)
                .observeOn(scheduler)
                .doOnError(throwable -> {
                    // Errors that remain after the retries are recorded to Crashlytics.
                    FirebaseCrashlytics.getInstance().setCustomKey("Rate-Helper", "Failed to update rating status.");
                    FirebaseCrashlytics.getInstance().recordException(throwable);
                })
                .subscribe();
        AppConstants.disposables.add(subscription);
    }
}
