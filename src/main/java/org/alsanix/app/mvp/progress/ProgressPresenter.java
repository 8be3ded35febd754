/*
 * Declares the progress screen presenter: view attach and detach, session and permission queries,
 * loadContent for the user's progress, getLast for the most recent sticker, loadTopEmotions for a
 * chosen period, and a screen analytics event.
 */
package org.alsanix.app.mvp.progress;

import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;
import org.alsanix.app.sbtapi.model.sticker.Sticker;

public interface ProgressPresenter {

    void attachView(Object view);

    void detachView();

    boolean hasPremiumSubscription();

    MeditationSessionManager getSession();

    LogMeditationRequest getCurrentMeditation();

    void loadContent();

    int getRequestedPermission();

    boolean checkRequestExternalStoragePremission();

    String translate(String resourceString);

    Sticker getLast();

    void loadTopEmotions(int filterPeriod);

    void executeWaiting();

    void logScreenEvent();
}
