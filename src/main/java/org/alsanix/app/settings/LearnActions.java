/*
 * Contract for the learn screen's presenter. It covers attaching and detaching a view, general
 * session, permission, subscription and translation queries, and validateLearn, which records
 * progress for a visited learn page.
 */
package org.alsanix.app.settings;

import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;

public interface LearnActions {

    void attachView(Object view);
    void detachView();

    boolean checkRequestExternalStoragePremission();
    void executeWaiting();
    LogMeditationRequest getCurrentMeditation();
    int getRequestedPermission();
    MeditationSessionManager getSession();
    boolean hasPremiumSubscription();
    String translate(String text);

    void validateLearn(String path);
}
