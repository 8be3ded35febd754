/*
 * Shows explore content as two sections, recent episodes and recommendations, and routes a tapped
 * episode to its screen. The constructor seeds the shared explore session with an episode list
 * built by EpisodeUtils. loadContent gathers both sections on defaultScheduler, updates the
 * session with their combination and shows them on the main thread. selectEpisode records the
 * choice in the session before picking a breather, timer or detail screen.
 */
package org.alsanix.app.timer;

import android.content.Context;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.EpisodeUtils;
import org.alsanix.app.common.InvalidSessionException;
import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.common.util.EpisodeHistory;
import org.alsanix.app.mvp.BasePresenter;
import org.alsanix.app.model.Session;
import org.alsanix.app.journal.ContentListCache;
import org.alsanix.app.journal.FavoriteCache;
import org.alsanix.app.sbtapi.model.content.Episode;

/**
 * Presenter implementation for showing available content in sections.
 */
public class SectionsListPresenter extends BasePresenter<SectionsView> implements SectionsPresenter
{
    private EpisodeHistory recentsHelper;

    /**
     * Class constructor that initializes common helper classes needed for all Explore flows.
     *
     * @param context common application context
     * @throws InvalidSessionException when the session cannot be created
     */
    public SectionsListPresenter(Context context) throws InvalidSessionException
    {
        super(context, MeditationSessionManager
            .getInstance(Session.SessionOrigin.EXPLORE,
                         new FavoriteCache(context), new ContentListCache(context)));

        recentsHelper = EpisodeHistory.create(context);
        // Builds the initial list through EpisodeUtils with its flag set to true, rather than
        // taking the content manager's episodes directly.
        List<Episode> episodes = EpisodeUtils.buildEpisodeList(context, true, contentManager);

        session.setSessionData(getUserId(), episodes, getDeviceSessionId());
    }

    /*
     * The action to retrieve the recent and recommended episodes, and run in a background thread.
     */
    private List<List<Episode>> loadContentExecution()
    {
        List<Episode> recents = recentsHelper.getRecentEpisodes(true, contentManager);
        List<Episode> recommendations = recentsHelper.getRecommendations(contentManager);

        // Position matters: index 0 holds the recents and index 1 the recommendations, the order
        // in which loadContent reads them back.
        List<List<Episode>> content = new ArrayList<>();
        content.add(recents);
        content.add(recommendations);

        // Recents come first in the combined list. An episode present in both sections appears
        // twice.
        List<Episode> allEpisodes = new ArrayList<>();
        allEpisodes.addAll(recents);
        allEpisodes.addAll(recommendations);
        // The session's episodes are updated here on the background thread, before the sections
        // reach the view.
        session.updateEpisodes(allEpisodes);

        return content;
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
                        getView().showEpisodes(content.get(0), content.get(1));
                    }
                }, AppHelper::reportError));
    }

    @Override
    public void selectEpisode(Episode episode)
    {
        //Keep a record of what has been selected.
        session.markEpisodeSelected(episode);

        // Codes use equals on the literal, so a null code opens the detail screen. The selection
        // is recorded even with no view attached.
        if (isViewAttached())
        {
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
