/*
 * Declares the stickers screen presenter: view attach and detach, subscription, session and
 * permission queries, translation, and loadContent to fetch the user's stickers.
 */
package org.alsanix.app.mvp.progress;

import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;

public interface StickersPresenter {

    void attachView(Object view);

    void detachView();

    boolean hasPremiumSubscription();

    void loadContent();

    MeditationSessionManager getSession();

    LogMeditationRequest getCurrentMeditation();

    int getRequestedPermission();

    boolean checkRequestExternalStoragePremission();

    String translate(String resourceString);

    void executeWaiting();
}
