/*
 * Screen operations the reminder presenter calls: showing the time picker, redrawing notification,
 * reminder and news state, and signalling loading, saving and errors.
 */
package org.alsanix.app.settings;

public interface ReminderView {

    void showPicker(int hourOfDay, int minute);
    void showReminders();
    void hideReminders();

    void updateReminder( int hourOfDay, int minute );


    void updateNews(boolean enable);
    void updateUI( boolean notifications, boolean reminders, int hourOfDay, int minute, boolean news);

    void loadFinished();
    void showSaving();
    void showError();
}
