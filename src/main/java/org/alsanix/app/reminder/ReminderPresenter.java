/*
 * Contract for the reminder picker presenter: view lifecycle, session and meditation access,
 * permission and subscription checks, translation, loading the stored time, opening the picker and
 * saving a chosen hour and minute.
 */
package org.alsanix.app.reminder;

import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;

public interface ReminderPresenter {

    void attachView(Object view);

    void detachView();

    int getRequestedPermission();

    LogMeditationRequest getCurrentMeditation();

    MeditationSessionManager getSession();

    void changeReminder();

    boolean hasPremiumSubscription();

    String translate(String value);

    void loadContent();

    void setReminder(int hour, int minutes);

    boolean checkRequestExternalStoragePremission();

    void executeWaiting();
}
