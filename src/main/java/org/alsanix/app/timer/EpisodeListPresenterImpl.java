package org.alsanix.app.timer;

import android.content.Context;

import d.b.a.g_2;

import g.a.l;
import g.a.q.b.a;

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

    public EpisodeListPresenterImpl(Context context) throws InvalidSessionException {
        super(context, MeditationSessionManager.getInstance(Session.SessionOrigin.EXPLORE, new FavoriteCache(context), new ContentListCache(context)));

        List<Episode> listEpisodes = EpisodeUtils.buildEpisodeList(context, false, this.contentManager);
        session.setSessionData(getUserId(), listEpisodes, getDeviceSessionId());
    }

    private Object execSelectEpisode(Episode episode) {
        session.markEpisodeSelected(episode);

        return new Object();
    }

    private List<Episode> loadContentExecution() {
        session.resetEpisodes();

        g_2<Episode> stream =
                g_2.C(session.getEpisodes());

        // Favorites the user can play, sorted by name
        List<Episode> episodesFiltered = stream
                .g(episode -> {
                    return episode.isFavorite() && (episode.hasFreeContent() || hasPremiumSubscription());
                })
                .F(Episode::getName)
                .O();

        session.updateEpisodes(episodesFiltered);

        return episodesFiltered;
    }

    @Override
    public void loadContent() {
        addDisposable(l.f(this::loadContentExecution)
                .n(defaultScheduler)
                .h(a.a())
                .l(episodes -> {
                    if (isViewAttached()) {
                        getView().showEpisodes(episodes);
                    }
                }, AppHelper::reportError));
    }

    @Override
    public void selectEpisode(Episode episode) {
        addDisposable(l.f(() -> execSelectEpisode(episode))
                .n(defaultScheduler)
                .h(a.a())
                .l(episodeResponseDto -> {
                    if (isViewAttached())
                        getView().episodeSelected();
                }, AppHelper::reportError));
    }
}
