/*
 * Declares what a timer screen needs from its presenter: loading content from timer options with a
 * meditation request, view attach and detach, translation, and session, subscription and
 * permission state.
 */
package org.alsanix.app.breather;

import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.model.TimerOptions;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;

public interface TimerPresenterContract {
    void loadContent(TimerOptions options, LogMeditationRequest logMeditationRequest);


    void attachView(Object view);

    void detachView();

    String translate(String key);

    MeditationSessionManager getSession();

    boolean hasPremiumSubscription();

    LogMeditationRequest getCurrentMeditation();

    void executeWaiting();

    int getRequestedPermission();

    boolean checkRequestExternalStoragePremission();
}
