/*
 * Drives the breather setup screen. loadData reads the length, hold and inhale/exhale tables from
 * resources. On a background scheduler it then refreshes the episode list and restores the last
 * stored BreatherOptions, which it hands to the view on the main thread. changeSelected and the
 * restored options keep currentSelection, the chosen rhythm code. start copies that code into a
 * new BreatherOptions along with the length and timing values the view passes in. loadData must
 * run before start, because start indexes lengthArray, which stays empty until then.
 */
package org.alsanix.app.breather;

import android.content.Context;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collections;

import org.alsanix.app.R;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.EpisodeUtils;
import org.alsanix.app.common.InvalidSessionException;
import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.common.util.AnalyticsTracker;
import org.alsanix.app.journal.ContentListCache;
import org.alsanix.app.journal.FavoriteCache;
import org.alsanix.app.model.BreatherOptions;
import org.alsanix.app.model.Session;
import org.alsanix.app.model.UserPreferences;
import org.alsanix.app.mvp.BasePresenter;

public class BreatherTimerPresenter extends BasePresenter<BreatherSetupView> implements BreatherSetupPresenter {

    /**
     * Empty until loadData fills it. start divides each entry by 60 to get whole minutes.
     */
    private int[] lengthArray = new int[0];
    private int[] holdLengthArray = new int[0];
    private int[] inhaleExhaleLengthArray = new int[0];
    /**
     * Rhythm code used by start. It begins at 99 and is replaced by changeSelected or by the
     * rhythm that loadData restores.
     */
    private int currentSelection = 99;
    private boolean loadAll = false;


    /**
     * loadAll is set only when the session's origin is BREATHER, and only then is the session data
     * reset with an empty list. loadData later passes loadAll to the episode refresh.
     */
    public BreatherTimerPresenter(Context context) throws InvalidSessionException {
        super(context, MeditationSessionManager.getInstance(Session.SessionOrigin.BREATHER, new FavoriteCache(context), new ContentListCache(context)));

        if (session.getOrigin() == Session.SessionOrigin.BREATHER) {
            loadAll = true;
            session.setSessionData(getUserId(), Collections.emptyList(), getDeviceSessionId());
        }
    }


    @Override
    public void changeSelected(int selected) {
        // When there is no premium subscription and a view is attached, code 96 opens the upgrade
        // screen instead of being selected.
        if (selected == 96 && !hasPremiumSubscription() && isViewAttached()) {
            getView().openPowerUpScreen();
        } else {
            currentSelection = selected;

            if (isViewAttached()) {
                getView().updateSelection(selected);

                // 97 and 96 each reveal their own detail panel. Other codes only update the
                // highlighted selection.
                if (selected == 97) {
                    getView().showEvenDetails();
                } else if (selected == 96) {
                    getView().showCustomDetails();
                }
            }
        }
    }


    @Override
    public int[] getLengthArray() {
        return lengthArray;
    }


    @Override
    public void loadData() {
        lengthArray = context.getResources().getIntArray(R.array.breather_timer_length);
        holdLengthArray = context.getResources().getIntArray(R.array.hold_length);
        inhaleExhaleLengthArray = context.getResources().getIntArray(R.array.inhale_exhale_length);

        // The episode refresh and preference read run on defaultScheduler, and the result reaches
        // the view on the main thread.
        addDisposable(Single.fromCallable(() -> {
                    EpisodeUtils.refreshEpisodeList(loadAll, context, session, contentManager);

                    if (userPreferencesRepository.exists()) {
                        BreatherOptions bo = userPreferencesRepository.getPreferences().getLastBreatherOptions();

                        // Unknown rhythms fall back to 97; rhythm 96 needs a premium subscription
                        if (bo.getRhythm() != 96 && bo.getRhythm() != 98 && bo.getRhythm() != 97 && bo.getRhythm() != 99) {
                            bo.setRhythm(97);
                        }

                        // This runs after the unknown-code fallback, so a stored 96 without
                        // premium becomes 99. A stored 42, for example, becomes 97 and stays 97.
                        if (!hasPremiumSubscription() && bo.getRhythm() == 96) {
                            bo.setRhythm(99);
                        }

                        // Set inside the background callable, so a later start uses the restored
                        // rhythm even if the user never touches the selector.
                        currentSelection = bo.getRhythm();
                        return bo;
                    } else {
                        // Without stored preferences, currentSelection keeps its value and default
                        // options go to the view.
                        return new BreatherOptions();
                    }
                }).subscribeOn(defaultScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(bo -> {
                    if (isViewAttached()) {
                        // The view gets the highest valid length index (table size minus one), not
                        // the length table itself.
                        getView().loadFinished(bo.getLengthIndex(), bo.getRhythm(), bo.getIn(), bo.getOut(), bo.getHoldIn(), bo.getHoldOut(), bo.getEvenInOut(), bo.isChimeOn(), hasPremiumSubscription(), lengthArray.length - 1, inhaleExhaleLengthArray, holdLengthArray);

                        if (bo.getRhythm() == 97) {
                            getView().showEvenDetails();
                        } else if (bo.getRhythm() == 96) {
                            getView().showCustomDetails();
                        }
                    }
                }, AppHelper::reportError));
    }


    @Override
    public void start(int time, int in, int out, int holdin, int holdout, int even, boolean chime) {
        int minutes;

        // Integer division drops the remainder, so for example an entry of 630 gives 10 minutes.
        try {
            minutes = lengthArray[time] / 60;
        } catch (ArrayIndexOutOfBoundsException e) {
            // Out-of-range index: use the last length entry
            time = lengthArray.length - 1;
            // The saved index is clamped as well, so with a four-entry table a time of 7 is stored
            // as index 3.
            minutes = lengthArray[lengthArray.length - 1] / 60;
        }

        BreatherOptions bo = new BreatherOptions();
        bo.setLength(minutes);
        bo.setLengthIndex(time);
        bo.setChimeOn(chime);
        bo.setRhythm(currentSelection);
        bo.setOut(out);
        bo.setIn(in);
        bo.setHoldIn(holdin);
        bo.setHoldOut(holdout);
        bo.setEvenInOut(even);

        UserPreferences pref = userPreferencesRepository.getPreferences();

        // Only the speed index is carried over from the stored options. Every other field comes
        // from the arguments and currentSelection.
        if (pref != null) {
            bo.setSpeedIndex(pref.getLastBreatherOptions().getSpeedIndex());
        }

        // The session picks its episode from the computed minutes before the view is told that
        // preparation finished.
        session.selectSpecialEpisodeOne(minutes);

        AnalyticsTracker.getInstance().logEvent2("Selected Config from Breathing Timer Detail Screen", isIndependentFlow, "Session Length", bo.getLength(), "Chime on/off", bo.isChimeOn() ? "Is On" : "Is Off", "Breathing Rhythm", bo.getTitle());

        if (isViewAttached()) {
            getView().prepareFinished(bo, currentMeditation);
        }
    }
}
