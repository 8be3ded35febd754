/*
 * Declares what the explore screen's view can ask of its presenter: view attachment, favorites,
 * sharing, permission and premium checks, rating prompts, and loading content for a logged
 * meditation. ExploreScreenPresenter in this package implements it.
 */
package org.alsanix.app.breather;

import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;

public interface ExplorePresenter {

    void attachView(Object view);

    boolean checkRequestExternalStoragePremission();

    void checkRateDialog();

    boolean isFavorite();

    void executeWaiting();

    void favorite();

    LogMeditationRequest getCurrentMeditation();

    int getRequestedPermission();

    MeditationSessionManager getSession();

    boolean hasPremiumSubscription();

    void detachView();

    void loadContent(LogMeditationRequest meditation);

    void selectNewEpisode(Episode episode);

    String translate(String key);

    void share();
}
