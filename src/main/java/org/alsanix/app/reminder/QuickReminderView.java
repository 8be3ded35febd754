/*
 * Callbacks the quick reminder presenter uses to show the saving, error and success states.
 */
package org.alsanix.app.reminder;

public interface QuickReminderView {

    void showSaving();

    void showError();

    void reminderSetFinished();

}
