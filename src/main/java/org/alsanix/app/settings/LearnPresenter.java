/*
 * Declares the operations a learn screen presenter offers: attaching and detaching a view,
 * session, meditation and subscription queries, permission checks, translation, and loadContent to
 * fill the screen.
 */
package org.alsanix.app.settings;

import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;

/**
 * The presenter definition for the learn screen.
 */
public interface LearnPresenter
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
}
