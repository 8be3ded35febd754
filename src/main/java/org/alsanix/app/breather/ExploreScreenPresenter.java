/*
 * Presents the explore screen for a logged meditation. loadContent records the meditation and
 * takes the current episode and variation from the session. On a background scheduler it logs
 * analytics and builds a list of up to six other episodes. The main thread then shows that list
 * together with either the one-time reminders flow or a rating check. Offline, the list is
 * narrowed to cached media. On the explore tab, breather and timer entries come first, then free
 * episodes. Favorite toggling passes this presenter as the callback to onError and onFinish. share
 * marks the meditation as shared before giving a ShareHelper to the view.
 */
package org.alsanix.app.breather;

import android.content.Context;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Set;

import org.alsanix.app.R;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.FavoriteUtils;
import org.alsanix.app.common.InvalidSessionException;
import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.common.VideoCacheHolder;
import org.alsanix.app.common.util.AnalyticsTracker;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.common.util.GoogleFitHelper;
import org.alsanix.app.common.util.RatingHelper;
import org.alsanix.app.common.util.ShareHelper;
import org.alsanix.app.model.Session;
import org.alsanix.app.mvp.BasePresenter;
import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.sbtapi.model.content.EpisodeCategory;
import org.alsanix.app.sbtapi.model.content.Variation;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;
import org.alsanix.app.sbtapi.model.user.RatingsResponse;

public class ExploreScreenPresenter extends BasePresenter<ExploreView> implements ExplorePresenter, FavoriteUtils.FavoriteCallback {

    /**
     * Caps the episode list built by loadContentExecution.
     */
    private static final int MAX_EPISODE_LIST = 6;

    private RatingHelper rateHelper;
    private GoogleFitHelper fitHelper;
    private Episode currentEpisode;
    private Variation currentVariation;

    public ExploreScreenPresenter(Context context) throws InvalidSessionException {
        super(context, MeditationSessionManager.getInstance());

        // The rating helper is configured once, using the stored token's authorization, so a token
        // must be loadable when the presenter is built.
        rateHelper = RatingHelper.create(context, isIndependentFlow);
        rateHelper.configure(RatingHelper.RatingType.MEDITATION, dataService, tokenRepository.load().getAuthorization(), getUserId(), defaultScheduler);

        fitHelper = GoogleFitHelper.create(context, isIndependentFlow);
    }


    /**
     * Puts episodes with free content ahead of those without. It returns -1 when only the first
     * has free content and 1 when only the second does. Otherwise it returns 0, so two free or two
     * paid episodes tie.
     */
    private int commonOrder(Episode one, Episode two) {
        int order = 0;

        if (one.hasFreeContent() && !two.hasFreeContent()) {
            order = -1;
        } else if (two.hasFreeContent() && !one.hasFreeContent()) {
            order = 1;
        }

        return order;
    }


    /**
     * Runs on defaultScheduler through share. It sets wasShared on the current meditation in
     * updateMeditation's beforeExecute, then returns a helper filled with the episode name and
     * variation length.
     */
    private ShareHelper executeShare() {
        ShareHelper helper = ShareHelper.create(ShareHelper.ShareType.MEDITATION, context);
        helper.setMeditationName(currentEpisode.getName());
        helper.setMeditationCount(currentVariation.getLength());

        updateMeditation(new PresenterCallback() {
            @Override
            public void beforeExecute() {
                currentMeditation.getMeditationsAttributes().setWasShared(true);
            }

            @Override
            public void onFinish() {

            }
        });

        return helper;
    }


    private Stream<Episode> filterFromCache(Stream<Episode> obs) {
        // Without a connection, keep only episodes whose media is in the cache
        if (!AppHelper.isNetworkConnected(context)) {
            // Keys of the media cache are matched against each variation's media value.
            Set<String> mediaSet = VideoCacheHolder.getCache(context, "media-cache").getKeys();

            obs = obs.filter(episode -> {
                // Breather and timer entries are kept whatever the cache holds.
                if (isBreatherOrTimer(episode.getCode())) {
                    return true;
                }

                List<Variation> vars = Stream.of(episode.getVariations()).filter(variation -> mediaSet.contains(variation.getMedia())).toList();

                if (vars.size() > 0) {
                    // Replaces the episode's variations with the cached ones only, so the episode
                    // object itself changes, not just the stream.
                    episode.setVariations(vars);
                    return true;
                }

                return false;

            });
        }

        return obs;
    }


    private boolean isBreatherOrTimer(String code) {
        return "99999".equals(code) || "88888".equals(code);
    }


    private boolean isFromBreatherOrTimer() {
        return session.getOrigin() == Session.SessionOrigin.BREATHER || session.getOrigin() == Session.SessionOrigin.TIMER;
    }


    private Object[] loadContentExecution() {
        logInfo();

        // The current episode is removed from the list the session returns, so it is not offered
        // again.
        List<Episode> episodes = session.getEpisodes();
        episodes.remove(currentEpisode);

        Stream<Episode> obs = filterFromCache(Stream.of(episodes));

        // Sorting happens only when the explore tab is the selected navigation item. Otherwise the
        // session's order is kept.
        if (DeepLinks.getSelectedNavigationId() == R.id.navigation_explore) {
            // When the current episode or the session origin is breather or timer, breather and
            // timer entries go first, then free ones, then by name. For example, a paid 'Calm', a
            // free 'Zen' and code 88888 come out as 88888, 'Zen', 'Calm'. Otherwise only free
            // content is moved forward.
            if (isBreatherOrTimer(currentEpisode.getCode()) || isFromBreatherOrTimer()) {
                obs = obs.sorted((one, two) -> {
                    if (!isBreatherOrTimer(currentEpisode.getCode()) && !isFromBreatherOrTimer()) {
                        return sortByName(one, two, commonOrder(one, two));
                    } else if (isBreatherOrTimer(one.getCode()) && !isBreatherOrTimer(two.getCode())) {
                        return -1;
                    } else if (isBreatherOrTimer(two.getCode()) && !isBreatherOrTimer(one.getCode())) {
                        return 1;
                    } else {
                        return sortByName(one, two, commonOrder(one, two));
                    }
                });
            } else {
                obs = obs.sorted(this::commonOrder);
            }
        }

        // The reminders flow is offered only if it was never displayed and no reminder
        // notification setting is stored.
        boolean showReminders = !commonRepository.getBoolean("REMINDERS_FLOW_DISPLAYED") && commonRepository.getString("REMINDER_NOTIFICATIONS") == null;

        // Index 0 holds the episode list and index 1 the reminders flag, and loadContent casts
        // them back in that order.
        return new Object[]{obs.limit(MAX_EPISODE_LIST).collect(Collectors.toList()), showReminders};
    }


    /**
     * Sends the same episode and variation details to two analytics events. The category name is
     * null when the session has no selected category.
     */
    private void logInfo() {
        String name = currentEpisode.getName();
        String presenter = currentVariation.getPresenter();
        int length = currentVariation.getLength();
        EpisodeCategory category = session.getSelectedCategory();
        String categoryName = category != null ? category.getName() : null;

        AnalyticsTracker.getInstance().logActivityCompleted(currentEpisode.getCode(), name, length, presenter, currentVariation.getLanguage(), currentEpisode.hasFreeContent(), categoryName, isIndependentFlow);

        AnalyticsTracker.getInstance().logThirdSession(currentEpisode.getCode(), name, length, presenter, currentVariation.getLanguage(), currentEpisode.hasFreeContent(), categoryName, isIndependentFlow);
    }


    private int sortByName(Episode one, Episode two, int commonOrder) {
        if (commonOrder == 0) {
            // Ties on free content fall back to String.compareTo on the names, which is
            // case-sensitive.
            return one.getName().compareTo(two.getName());
        } else {
            return commonOrder;
        }
    }


    /**
     * Chooses between the rating dialog and validateScreen. With ratings cached on the session,
     * the session count goes up by one and the helper decides at once. Without them, an
     * asynchronous eligibility check decides. In both cases the cached ratings are cleared right
     * after the check starts, so each cached response is used once.
     */
    private void validateIfRateIsEligible() {
        RatingsResponse response = session.getRatings();

        if (response != null) {
            response.setSessionsCount(response.getSessionsCount() + 1);

            if (isViewAttached()) {
                if (rateHelper.shouldShowPrompt(response)) {
                    rateHelper.showRatingDialog();
                } else {
                    getView().validateScreen();
                }
            }
        } else {
            rateHelper.checkEligibility(new RatingHelper.RatingCallback() {
                @Override
                public void isEligible(boolean ratingEligible) {
                    if (isViewAttached()) {
                        if (ratingEligible) {
                            rateHelper.showRatingDialog();
                        } else {
                            getView().validateScreen();
                        }
                    }
                }


                @Override
                public void statusCallback(RatingsResponse ratingsResponse) {

                }
            });
        }

        session.setRatings(null);
    }


    @Override
    public void checkRateDialog() {
        // Unlike validateIfRateIsEligible, an ineligible result does nothing here.
        rateHelper.checkEligibility(new RatingHelper.RatingCallback() {
            @Override
            public void isEligible(boolean ratingEligible) {
                if (ratingEligible && isViewAttached()) {
                    rateHelper.showRatingDialog();
                }
            }


            @Override
            public void statusCallback(RatingsResponse ratingsResponse) {

            }
        });
    }


    @Override
    public void favorite() {
        // Toggles the session's favorite and reports back to this presenter through onError or
        // onFinish.
        addDisposable(FavoriteUtils.toggleFavorite(session, dataService, favoriteRepository, tokenRepository, this, isIndependentFlow));
    }


    @Override
    public boolean isFavorite() {
        // False until loadContent has set an episode.
        return currentEpisode != null && currentEpisode.isFavorite();
    }


    @Override
    public void loadContent(LogMeditationRequest meditation) {
        // A null meditation leaves all state unchanged.
        if (meditation == null) {
            return;
        }

        // These fields are set before the background work because logInfo and loadContentExecution
        // read them.
        currentMeditation = meditation;
        currentEpisode = session.getSelectedEpisode2();
        currentVariation = session.getSelectedVariation2();

        // Fit logging runs on the caller's thread, before the episode list is built.
        fitHelper.logMeditation(meditation);

        addDisposable(Single.fromCallable(() -> loadContentExecution()).subscribeOn(defaultScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(loadResults -> {
                    if (isViewAttached()) {
                        getView().showContent(currentEpisode.getName());
                        getView().showEpisodes((List<Episode>) loadResults[0]);

                        // The flag is stored once the reminders flow is shown, so the flow appears
                        // only once and later loads go to the rating check.
                        if ((Boolean) loadResults[1]) {
                            getView().showRemindersFlow();
                            commonRepository.putBoolean("REMINDERS_FLOW_DISPLAYED", true);
                        } else {
                            validateIfRateIsEligible();
                        }
                    }

                }, AppHelper::reportError));
    }


    @Override
    public void onError() {
        if (isViewAttached()) {
            getView().showError(R.string.default_error_message);
        }
    }


    @Override
    public void onFinish() {
        if (isViewAttached()) {
            getView().updateMenu();
        }
    }


    @Override
    public void selectNewEpisode(Episode episode) {
        session.markEpisodeSelected(episode);

        if (isViewAttached()) {
            // 88888 opens the breather screen and 99999 the timer screen. These are the same two
            // codes that isBreatherOrTimer treats specially.
            if ("88888".equals(episode.getCode())) {
                getView().openBreatherScreen();
            } else if ("99999".equals(episode.getCode())) {
                getView().openTimerScreen();
            } else {
                getView().episodeSelected();
            }
        }
    }


    @Override
    public void share() {
        // The share helper is built on defaultScheduler and shown on the main thread only if a
        // view is still attached.
        addDisposable(Single.fromCallable(() -> executeShare()).subscribeOn(defaultScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(shareHelper -> {
                    if (isViewAttached()) {
                        getView().showShare(shareHelper);
                    }
                }));
    }
}
