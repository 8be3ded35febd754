/*
 * Presents the user's playable favorite episodes and records a selection. The constructor loads
 * the full episode list into the shared meditation session. loadContent narrows that session list
 * on defaultScheduler and hands the result to the view on the main thread, and selectEpisode marks
 * an episode in the same session before telling the view. Results that arrive while no view is
 * attached are dropped.
 */
package org.alsanix.app.timer;

import android.content.Context;

import com.annimon.stream.Stream;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.EpisodeUtils;
import org.alsanix.app.common.InvalidSessionException;
import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.journal.ContentListCache;
import org.alsanix.app.journal.FavoriteCache;
import org.alsanix.app.model.Session;
import org.alsanix.app.mvp.BasePresenter;
import org.alsanix.app.sbtapi.model.content.Episode;

public class EpisodeListPresenterImpl extends BasePresenter<EpisodeListView2> implements EpisodeListPresenter2 {

    /**
     * Session data must be set here, before any loadContent call, because later steps read
     * session.getEpisodes().
     */
    public EpisodeListPresenterImpl(Context context) throws InvalidSessionException {
        super(context, MeditationSessionManager.getInstance(Session.SessionOrigin.EXPLORE, new FavoriteCache(context), new ContentListCache(context)));

        List<Episode> listEpisodes = EpisodeUtils.buildEpisodeList(context, false, this.contentManager);
        session.setSessionData(getUserId(), listEpisodes, getDeviceSessionId());
    }

    /**
     * Returns a dummy object because RxJava 2 rejects a null from a Single.fromCallable callable;
     * the subscriber ignores the value.
     */
    private Object execSelectEpisode(Episode episode) {
        session.markEpisodeSelected(episode);

        return new Object();
    }

    private List<Episode> loadContentExecution() {
        // The reset comes first because the filtered list is written back into the session below
        // with updateEpisodes.
        session.resetEpisodes();

        Stream<Episode> stream =
                Stream.of(session.getEpisodes());

        // Favorites the user can play, sorted by name
        List<Episode> episodesFiltered = stream
                .filter(episode -> {
                    // Kept only if favorite and either free or covered by premium, e.g. a favorite
                    // without free content is dropped for a free user.
                    return episode.isFavorite() && (episode.hasFreeContent() || hasPremiumSubscription());
                })
                .sortBy(Episode::getName)
                .toList();

        session.updateEpisodes(episodesFiltered);

        return episodesFiltered;
    }

    @Override
    public void loadContent() {
        addDisposable(Single.fromCallable(this::loadContentExecution)
                .subscribeOn(defaultScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(episodes -> {
                    if (isViewAttached()) {
                        getView().showEpisodes(episodes);
                    }
                }, AppHelper::reportError));
    }

    @Override
    public void selectEpisode(Episode episode) {
        addDisposable(Single.fromCallable(() -> execSelectEpisode(episode))
                .subscribeOn(defaultScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(episodeResponseDto -> {
                    if (isViewAttached())
                        getView().episodeSelected();
                }, AppHelper::reportError));
    }
}
