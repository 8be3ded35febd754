/*
 * Declares what a player screen can call on its presenter. This covers view attachment, loading
 * and reloading content for a meditation request, starting and stopping playback, favorites,
 * permission and premium checks, translation, and whether the meditation is complete or valid. It
 * repeats several ExplorePresenter methods without sharing a parent type.
 */
package org.alsanix.app.breather;

import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;

public interface PlayerPresenter {

    void attachView(Object view);

    boolean checkRequestExternalStoragePremission();

    boolean isFavorite();

    String translate(String id);

    LogMeditationRequest getCurrentMeditation();

    void executeWaiting();

    void favorite();

    int getRequestedPermission();

    MeditationSessionManager getSession();

    boolean hasPremiumSubscription();

    boolean isMeditationComplete();

    boolean isValid();

    void detachView();

    void loadContent(LogMeditationRequest meditationRequest);

    void reloadContent();

    void setIsJourneyOrEssential(boolean isJourneyOrEssential);

    void start();

    void stop();
}
