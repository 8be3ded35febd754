/*
 * Contract for the reminder settings presenter. Beyond the shared view, session and permission
 * methods, it groups loading the settings with toggles for the daily reminder, general
 * notifications and news updates. It also includes setting an explicit reminder time.
 */
package org.alsanix.app.settings;

import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;

public interface ReminderActions {

    void attachView(Object view);
    void detachView();

    boolean checkRequestExternalStoragePremission();
    void executeWaiting();
    LogMeditationRequest getCurrentMeditation();
    int getRequestedPermission();
    MeditationSessionManager getSession();
    boolean hasPremiumSubscription();
    String translate(String text);

    void loadContent();

    void changeReminder();
    void disableReminders();
    void enableReminders();
    void setReminder(int hour, int minute);

    void disableNotifications();
    void enableNotifications();

    void disableNews();
    void enableNews();
}
