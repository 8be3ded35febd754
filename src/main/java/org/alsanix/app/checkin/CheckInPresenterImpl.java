/*
 * Drives the check-in wizard: each step writes the user's physical state, mental state or emotion
 * tags into the shared session's logged-session request, then tells the view to advance. Once
 * emotions are chosen, getRecommendations fetches recommended episodes and hands them to the
 * session. loadEpisodes then builds the visible list in pages on a background scheduler, using the
 * session's recommendation load state to pick how many episodes to show and which footer to
 * append. Every view call is guarded by isViewAttached, so results that arrive after detachView
 * are dropped.
 */
package org.alsanix.app.checkin;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.annimon.stream.Stream;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.alsanix.app.R;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.DateUtils;
import org.alsanix.app.common.EpisodeUtils;
import org.alsanix.app.common.InvalidSessionException;
import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.common.VideoCacheHolder;
import org.alsanix.app.common.util.AnalyticsTracker;
import org.alsanix.app.common.util.EpisodeHistory;
import org.alsanix.app.journal.ContentListCache;
import org.alsanix.app.journal.FavoriteCache;
import org.alsanix.app.mvp.BasePresenter;
import org.alsanix.app.model.Session;
import org.alsanix.app.sbtapi.model.content.Emotion;
import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.sbtapi.model.logged_sessions.LogSessionRequest;
import org.alsanix.app.sbtapi.model.logged_sessions.LoggedSession;

public class CheckInPresenterImpl extends BasePresenter<CheckInView>
        implements CheckInPresenter {

    /**
     * Supplies recent episodes for the offline paths and receives each online recommendation set.
     */
    private EpisodeHistory recentsHelper;
    /**
     * Replaced on every build, so it is empty until the first build finishes and after a build in
     * LOADED state.
     */
    private List<Episode> recommendedResult = new ArrayList<>();
    /**
     * Set only when getRecommendations finds no pre-session data while a view is attached, and
     * cleared at the start of each call.
     */
    private boolean pickError = false;


    public CheckInPresenterImpl(Context context) throws InvalidSessionException {
        super(context, MeditationSessionManager.getInstance(Session.SessionOrigin.CHECK_IN,
                new FavoriteCache(context), new ContentListCache(context)));

        recentsHelper = EpisodeHistory.create(context);

        List<Episode> recommendations = EpisodeUtils.buildEpisodeList(context,
                false, contentManager);

        // Seeds the session with the user id, the device session id and an episode list built from
        // the content manager before anything is fetched.
        session.setSessionData(getUserId(), recommendations, getDeviceSessionId());
    }

    /**
     * Footer row for the see-all action, marked with view type 3, while the see-more footer uses
     * 2.
     */
    private Episode createFullFooterItem() {
        Episode fullFooter = new Episode();
        fullFooter.setViewType(3);
        fullFooter.setName(context.getString(R.string.check_in_recommended_see_all));
        return fullFooter;
    }

    private Episode createMoreFooterItem() {
        Episode moreFooter = new Episode();
        moreFooter.setViewType(2);
        moreFooter.setName(context.getString(R.string.check_in_recommended_see_more));
        return moreFooter;
    }

    /**
     * Clamps the subList end to the list size: 3 with 7 episodes gives 3, and 3 with 2 episodes
     * gives 2; an empty list gives 0.
     */
    private int getLastIndex(int lastIndex, List<Episode> episodes) {
        if (episodes.size() == 0) {
            return 0;
        }
        return episodes.size() < lastIndex ? episodes.size() : lastIndex;
    }

    /**
     * Runs on defaultScheduler and advances the state one step per call. INIT shows the first page
     * and moves to MORE, FULL or LOADED; MORE shows a longer page and moves to FULL; FULL shows
     * everything and moves to LOADED; LOADED matches no branch.
     */
    private void loadEpisodesExecution() {
        prepareEpisodesCollection();
        List<Episode> episodes = session.getEpisodes();
        recommendedResult = new ArrayList<>();
        if (session.getRecommendationLoadState() == Session.RecommendationLoadState.INIT) {
            recommendedResult = episodes.subList(0,
                    getLastIndex(Session.RecommendationLoadState.INIT.getValue(), episodes));
            // The state is still INIT here, so with a page size of N and exactly N episodes no
            // see-more footer is added.
            if (episodes.size() <= session.getRecommendationLoadState().getValue()) {
                //footer can not be loaded if is no Network
                if (!AppHelper.isNetworkConnected(context)) {
                    // Offline there is no footer, and LOADED makes the next plain build produce an
                    // empty list.
                    session.setRecommendationLoadState(Session.RecommendationLoadState.LOADED);
                } else {
                    //show See All
                    recommendedResult.add(createFullFooterItem());
                    session.setRecommendationLoadState(Session.RecommendationLoadState.FULL);
                }
            } else {
                //show More
                recommendedResult.add(createMoreFooterItem());
                session.setRecommendationLoadState(Session.RecommendationLoadState.MORE);
            }
        } else if (session.getRecommendationLoadState() == Session.RecommendationLoadState.MORE) {
            recommendedResult = episodes.subList(0,
                    getLastIndex(Session.RecommendationLoadState.MORE.getValue(), episodes));
            // A see-all footer is added only when episodes remain beyond the MORE page; the state
            // becomes FULL either way.
            if (episodes.size() > session.getRecommendationLoadState().getValue()) {
                //show See All
                recommendedResult.add(createFullFooterItem());
            }
            session.setRecommendationLoadState(Session.RecommendationLoadState.FULL);
        } else if (session.getRecommendationLoadState() == Session.RecommendationLoadState.FULL) {
            //show full list of Episodes, free content first, then by name
            Comparator<Episode> comparator = (episode1, episode2) -> {
                int comparison = 0;
                // Free episodes sort first and ties fall back to case-sensitive String.compareTo
                // on names, e.g. free B, paid A, free A orders as free A, free B, paid A.
                if (episode2.hasFreeContent() != episode1.hasFreeContent()) {
                    comparison = episode1.hasFreeContent() ? -1 : 1;
                }

                if (comparison == 0) {
                    return episode1.getName().compareTo(episode2.getName());
                }
                return comparison;
            };
            // The sort writes a new list and leaves the session's episode list in its stored
            // order.
            recommendedResult = Stream.of(episodes).sorted(comparator).toList();

            session.setRecommendationLoadState(Session.RecommendationLoadState.LOADED);
        }
    }

    /**
     * Offline, it merges recent episodes with the media cache keys and the access token; online,
     * the session loads its recommendations and they are passed to the recents helper.
     */
    private void prepareEpisodesCollection() {
        if (!AppHelper.isNetworkConnected(context)) {
            session.mergeEpisodes(
                    recentsHelper.getRecentEpisodes(false, contentManager),
                    VideoCacheHolder.getCache(context, "media-cache").getKeys(),
                    tokenRepository.load().getAccessToken());
        } else {
            session.loadRecommendations();
            recentsHelper.setRecommendations(session.getEpisodes());
        }

    }

    @Override
    public void checkMentallyState() {
        int state = session.getRequestBody().getLoggedSession().getMentalStatus();
        // Only non-negative states are pushed, so a value of -1 or lower leaves the view's control
        // untouched; checkPhysicallyState follows the same rule.
        if (state > -1 && isViewAttached()) {
            getView().showMentallyState(state);
        }
    }


    @Override
    public void checkPhysicallyState() {
        int state = session.getRequestBody().getLoggedSession().getPhysicalStatus();
        if (state > -1 && isViewAttached()) {
            getView().showPhysicallyState(state);
        }
    }

    @Override
    public void checkSelectedEmotions() {
        List<Emotion> list = session.getSelectedEmotionList();
        // An empty selection leaves the view as it is instead of clearing it.
        if (list.size() > 0 && isViewAttached()) {
            getView().showSelectedEmotions(list);
        }
    }

    @Override
    public void finishWizard(Episode episode) {
        // The episode is recorded in the session before the view hears that the wizard ended.
        session.markEpisodeSelected(episode);

        if (isViewAttached()) {
            getView().wizardEnded();
        }
    }

    @Override
    public void getRecommendations() {
        pickError = false;
        LoggedSession loggedSession = session.getRequestBody().getLoggedSession();
        // Without pre-session data nothing is fetched or logged.
        if (!session.hasPreSessionData()) {
            if (isViewAttached()) {
                pickError = true;
                getView().showErrorPick();
            }
            return;
        }
        AnalyticsTracker.getInstance().logPreCheckin(
                loggedSession.getPhysicalStatus(),
                loggedSession.getMentalStatus(),
                session.getSelectedEmotionSummary(),
                isIndependentFlow);


        // Read once and used both as the request tags and in the null-response report.
        String tags = session.getSelectedEmotionIds();

        // loadEpisodes(true) below leaves INIT unchanged, so the first build shows the first page.
        session.setRecommendationLoadState(Session.RecommendationLoadState.INIT);
        boolean premiumMember = hasPremiumSubscription();

        // Load recommendations; if there is no network, fall back to local recents

        int impressions = premiumMember ? 100 : 0;
        // Callbacks run on defaultScheduler, not the main thread; retry(3) resubscribes up to
        // three times, so at most four requests go out before the error handler runs.
        addDisposable(recommendationService.fetchRecommendations(tokenRepository.load().getAuthorization(),
                tags, DateUtils.nowIsoLocal(), impressions)
                .subscribeOn(defaultScheduler).observeOn(defaultScheduler)
                .retry(3L)
                .subscribe(recommendationResponse -> {

                    // A null episode list is reported to Crashlytics but is still handed to the
                    // session and paged.
                    if (recommendationResponse.getData().getRecommendedEpisodes() == null) {
                        FirebaseCrashlytics.getInstance()
                                .recordException(new Throwable(String.format(Locale.getDefault(),
                                        "NULL recommendation response! Emotions = %s. Subscription = %d.",
                                        tags, impressions)));
                    }
                    session.setRecommendations(recommendationResponse.getData()
                            .getRecommendedEpisodes());

                    loadEpisodes(true);
                }, error -> {
                            boolean unknown = AppHelper.isUnknownHostError(error);
                            // hasMatchingVariation is evaluated first, so recents and the media
                            // cache are read for every error. The fallback runs only when that
                            // check passes and the error is an unknown-host failure; otherwise the
                            // view shows an error and the error is reported.
                            if (session
                                    .hasMatchingVariation(recentsHelper.getRecentEpisodes(false, contentManager),
                                            VideoCacheHolder.getCache(context, "media-cache").getKeys(),
                                            tokenRepository.load().getAccessToken()) &&
                                    unknown) {
                                loadEpisodes(true);
                                FirebaseCrashlytics.getInstance().recordException(new Throwable("Recents offline ( Recommendations )"));

                            } else {
                                if (isViewAttached()) {
                                    getView().showError();
                                }
                                AppHelper.reportError(error);
                            }

                        }
                ));


    }

    @Override
    public boolean isPickError() {
        return pickError;
    }

    @Override
    public void loadEpisodes(boolean nextStep) {


        // Each build advances the state, so nextStep first moves it back one step. For example
        // MORE goes back to INIT, and the build again yields the first page and ends in MORE. INIT
        // is left as is.
        if (nextStep) {
            if (session.getRecommendationLoadState() == Session.RecommendationLoadState.MORE) {
                //set Next Load State
                session.setRecommendationLoadState(Session.RecommendationLoadState.INIT);
            } else if (session.getRecommendationLoadState() == Session.RecommendationLoadState.FULL) {
                //set Next Load State
                session.setRecommendationLoadState(Session.RecommendationLoadState.MORE);
            } else if (session.getRecommendationLoadState() == Session.RecommendationLoadState.LOADED) {
                //set Next Load State
                session.setRecommendationLoadState(Session.RecommendationLoadState.FULL);
            }
        }
        // The build runs on defaultScheduler and the view is updated on the main thread, while
        // build errors go to AppHelper.reportError.
        addDisposable(Completable.fromAction(this::loadEpisodesExecution)
                .subscribeOn(defaultScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    if (isViewAttached()) {
                        if (nextStep) {
                            getView().nextStep();
                        } else {
                            getView().showEpisodes(recommendedResult);
                        }
                    }
                }, AppHelper::reportError)
        );

    }

    @Override
    public void loadRecommendations() {
        // Shows the last built list again without rebuilding or touching the load state.
        if (isViewAttached()) {
            getView().updateToolbarTitle();
            getView().showEpisodes(recommendedResult);
        }
    }

    @Override
    public void logEmotions() {
        // The selected emotion codes become the logged session's tags for this update, and the
        // view advances when the update finishes.
        updateSession(new PresenterCallback() {
            @Override
            public void beforeExecute() {
                session.getRequestBody().getLoggedSession().setTags(session.getSelectedEmotionCodes());
            }

            @Override
            public void onFinish() {
                if (isViewAttached()) {
                    getView().nextStep();
                }
            }
        });
    }

    @Override
    public void logMentallyState(int state) {
        // Same pattern as logEmotions, storing the mental status instead.
        updateSession(new PresenterCallback() {
            @Override
            public void beforeExecute() {
                session.getRequestBody().getLoggedSession().setMentalStatus(state);
            }

            @Override
            public void onFinish() {
                if (isViewAttached()) {
                    getView().nextStep();
                }
            }
        });
    }

    @Override
    public void logPhysicallyState(int state) {
        // Same pattern as logEmotions, storing the physical status instead.
        updateSession(new PresenterCallback() {
            @Override
            public void beforeExecute() {
                session.getRequestBody().getLoggedSession().setPhysicalStatus(state);
            }

            @Override
            public void onFinish() {
                if (isViewAttached()) {
                    getView().nextStep();
                }
            }
        });
    }

    @Override
    public void notLogEmotions() {
        updateSession(new PresenterCallback() {
            @Override
            public void beforeExecute() {
                // Clearing first means the tags written on the next line come from an empty
                // selection.
                session.setSelectedEmotions(new ArrayList<>());
                session.getRequestBody().getLoggedSession().setTags(session.getSelectedEmotionCodes());
            }

            @Override
            public void onFinish() {
                if (isViewAttached()) {
                    getView().nextStep();
                }
            }
        });

    }

    @Override
    public void removeSelectedEmotions(Emotion emotion) {
        session.removeSelectedEmotion(emotion);
        if (isViewAttached()) {
            // The view is refreshed from the session's list after removal.
            getView().showSelectedEmotions(session.getSelectedEmotionList());
        }
    }

    @Override
    public void setSelectedEmotions(List<Emotion> selectedEmotions) {
        session.setSelectedEmotions(selectedEmotions);

        if (isViewAttached()) {
            // The caller's list is shown as passed, not read back from the session.
            getView().showSelectedEmotions(selectedEmotions);
        }
    }

    @Override
    public void startWizard() {
        // Started and ended come from two separate clock reads, so they can differ by a
        // millisecond or more; the empty onFinish means the view is not notified.
        createSession(new PresenterCallback() {
            @Override
            public void beforeExecute() {
                // init the session
                LogSessionRequest request = session.getRequestBody();
                request.getLoggedSession().setStartedAt(DateUtils.nowIsoWithMillis());
                request.getLoggedSession().setEnded(DateUtils.nowIsoWithMillis());
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
