/*
 * Contract for the main explore presenter: attaching and detaching a view, loading content, and
 * queries for the session, subscription, permissions, translation and current meditation.
 * ExploreMainPresenterImpl implements it.
 */
package org.alsanix.app.timer;

import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;

public interface ExploreMainPresenter {

    MeditationSessionManager getSession();

    boolean hasPremiumSubscription();

    void attachView(Object view);

    void detachView();

    boolean checkRequestExternalStoragePremission();

    int getRequestedPermission();

    void executeWaiting();

    String translate(String key);

    LogMeditationRequest getCurrentMeditation();

    void loadContent();

}
