/*
 * Sets a daily reminder at the device's current hour and minute in one step. setReminder shows a
 * saving state and sends notification settings, including the stored news preference, to the
 * server. Only after the server accepts them does it store the time locally, reschedule the local
 * reminder and log analytics. Failures are reported and shown as an error.
 */
package org.alsanix.app.reminder;

import android.content.Context;

import java.util.Calendar;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.util.AnalyticsTracker;
import org.alsanix.app.common.util.ReminderScheduler;
import org.alsanix.app.mvp.BasePresenter;
import org.alsanix.app.sbtapi.model.user.NotificationSettings;

public class QuickReminderPresenterImpl extends BasePresenter<QuickReminderView>
        implements QuickReminderPresenter {

    public QuickReminderPresenterImpl(Context context) {
        super(context, null);
    }

    @Override
    public void setReminder() {
        if (isViewAttached()) {
            getView().showSaving();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        String reminderTime = ReminderScheduler
                .formatTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));

        boolean notifyNews = commonRepository.getBoolean("NEWS_NOTIFICATIONS");
        NotificationSettings notificationSettings = new NotificationSettings();
        notificationSettings.setNotificationsEnabled(true);
        notificationSettings.setReminderNotificationTime(reminderTime);
        // News updates are sent as the string 1 or 0, taken from the locally stored flag.
        notificationSettings.setReceiveNewsUpdates(notifyNews ? "1" : "0");

        // retry(3) resubscribes up to three times after a failure, so at most four requests are
        // made before the error branch runs. Local settings change only on success.
        addDisposable(dataServiceWithNull
                .updateNotifications(getUserId(), notificationSettings,
                        tokenRepository.load().getAuthorization())
                .subscribeOn(defaultScheduler)
                .retry(3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( response -> {
                    // save locally notifications enabled
                    commonRepository.putBoolean("NOTIFICATIONS_ENABLED", true);
                    commonRepository.putString("REMINDER_NOTIFICATIONS", reminderTime);
                    // The old schedule is cancelled before the new time is scheduled, so the new
                    // time replaces it.
                    ReminderScheduler.create(context).cancel().scheduleFromTimeString(reminderTime);
                    commonRepository.putBoolean("REMINDER_NOTIFICATIONS_MIGRATED", true);
                    // update user attributes
                    AnalyticsTracker.getInstance().updateNotificationAttributes();
                    AnalyticsTracker.getInstance().logReminderSet(reminderTime, true, isIndependentFlow);
                    AnalyticsTracker.getInstance().logReminderChanged(reminderTime, isIndependentFlow);
                    if (isViewAttached()) {
                        getView().reminderSetFinished();
                    }
                }, error -> {
                    AppHelper.reportError(error);
                    if (isViewAttached()) {
                        getView().showError();
                    }
                }));
    }

}
