/*
 * Lists all explore episodes alphabetically and routes a tapped episode to its screen. The
 * constructor seeds the shared explore session with the user id, the content manager's episodes
 * and the device session id. loadContent then merges recent episodes into that session on
 * defaultScheduler and shows the session's episodes, sorted by name, on the main thread.
 * selectEpisode records the choice in the session before picking a breather, timer or detail
 * screen.
 */
package org.alsanix.app.timer;

import android.content.Context;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.InvalidSessionException;
import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.common.VideoCacheHolder;
import org.alsanix.app.common.util.EpisodeHistory;
import org.alsanix.app.mvp.BasePresenter;
import org.alsanix.app.model.Session;
import org.alsanix.app.journal.ContentListCache;
import org.alsanix.app.journal.FavoriteCache;
import org.alsanix.app.sbtapi.model.content.Episode;

/**
 * Presenter implementation for showing available content.
 */
public class ExploreListPresenter extends BasePresenter<ExploreView> implements ExplorePresenter
{
    private EpisodeHistory recentsHelper;

    /**
     * Class constructor that initializes common helper classes needed for all Explore flows.
     *
     * @param context common application context
     * @throws InvalidSessionException when the session cannot be created
     */
    public ExploreListPresenter(Context context) throws InvalidSessionException
    {
        // The session comes from MeditationSessionManager.getInstance for the explore origin,
        // backed by new favorite and content list caches.
        super(context, MeditationSessionManager
            .getInstance(Session.SessionOrigin.EXPLORE,
                         new FavoriteCache(context), new ContentListCache(context)));

        recentsHelper = EpisodeHistory.create(context);

        ArrayList<Episode> episodes = contentManager.getEpisodes();

        session.setSessionData(getUserId(), episodes, getDeviceSessionId());
    }

    /*
     * The action to retrieve the full list of episodes, and run in a background thread.
     */
    private List<Episode> loadContentExecution()
    {
        List<Episode> episodes = recentsHelper.getRecentEpisodes(false, contentManager);

        // The merge also takes the keys of the media cache and the current access token from
        // tokenRepository.
        session.mergeEpisodes(episodes,
                              VideoCacheHolder.getCache(context, "media-cache").getKeys(),
                              tokenRepository.load().getAccessToken());

        // Sorts all of the session's episodes by name, not just the recents, in ascending order:
        // names Calm and Breathe come out as Breathe, Calm.
        return com.annimon.stream.Stream.of(session.getEpisodes()).sortBy(Episode::getName).toList();
    }

    @Override
    public void loadContent()
    {
        addDisposable(Single.fromCallable(this::loadContentExecution)
            .subscribeOn(defaultScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                content -> {
                    if (isViewAttached())
                    {
                        getView().showEpisodes(content);
                    }
                }, AppHelper::reportError));
    }

    @Override
    public void selectEpisode(Episode episode)
    {
        //Keep a record of what has been selected.
        session.markEpisodeSelected(episode);

        // The selection is recorded even when no view is attached. Only navigation needs the view.
        if (isViewAttached())
        {
            // Codes are compared with equals on the literal, so an episode with a null code falls
            // through to the detail screen.
            if ("88888".equals(episode.getCode()))
            {
                getView().openBreatherScreen();
            }
            else if ("99999".equals(episode.getCode()))
            {
                getView().openTimerScreen();
            }
            else
            {
                getView().openDetailScreen();
            }
        }
    }
}
