/*
 * Declares the presenter side of an episode list screen: attaching and detaching a view, loading a
 * category's episodes, selecting an episode, reading and applying filter values, a storage
 * permission check, and access to the meditation session, current meditation and premium status.
 */
package org.alsanix.app.timer;

import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.model.FilterValues;
import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.sbtapi.model.content.EpisodeCategory;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;

public interface EpisodeListPresenter {

    void attachView(Object view);

    void detachView();

    void loadContent(EpisodeCategory episodeCategory);

    void selectEpisode(Episode episode);

    FilterValues getFilterValues();

    void filter(FilterValues filterValues);

    boolean isFiltered();

    String translate(String filterName);

    int getRequestedPermission();

    boolean checkRequestExternalStoragePremission();
    MeditationSessionManager getSession();
    LogMeditationRequest getCurrentMeditation();

    boolean hasPremiumSubscription();

    void executeWaiting();
}
