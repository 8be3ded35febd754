/*
 * Callbacks for the picker screen: opening the picker, the saving and error states, and showing a
 * loaded time.
 */
package org.alsanix.app.reminder;

public interface ReminderView {

    void showPicker(int hour, int minutes);

    void showSaving();

    void showError();

    void loadFinished(int hour, int minute);
}
