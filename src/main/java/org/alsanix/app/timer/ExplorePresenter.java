/*
 * Declares the operations behind the full explore episode list: shared view, session, permission
 * and translation methods, plus loading the episodes and handling the selection of one.
 */
package org.alsanix.app.timer;

import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;

/**
 * The presenter definition for the full list of episodes in the Explore list.
 */
public interface ExplorePresenter
{
    void attachView(Object view);
    boolean checkRequestExternalStoragePremission();
    void detachView();
    void executeWaiting();
    LogMeditationRequest getCurrentMeditation();
    int getRequestedPermission();
    MeditationSessionManager getSession();
    boolean hasPremiumSubscription();
    String translate(String text);
    void loadContent();
    void selectEpisode(Episode episode);
}
