/*
 * Contract for the quick reminder presenter: view attach and detach, session and meditation
 * access, translation, permission and subscription checks, and setting the reminder.
 */
package org.alsanix.app.reminder;

import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;

public interface QuickReminderPresenter {

    void attachView(Object view);

    void detachView();

    int getRequestedPermission();

    LogMeditationRequest getCurrentMeditation();

    MeditationSessionManager getSession();

    String translate(String value);

    void setReminder();

    boolean checkRequestExternalStoragePremission();

    void executeWaiting();

    boolean hasPremiumSubscription();
}
