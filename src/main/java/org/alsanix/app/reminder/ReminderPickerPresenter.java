/*
 * Shows and changes a daily reminder time. loadContent reads the stored time string on a
 * background scheduler and parses it into the current hour and minute, and changeReminder opens
 * the picker at those values. setReminder sends the chosen time to the server, then stores and
 * schedules it locally. The current fields decide whether analytics log a first reminder or an
 * update, and each successful save replaces them with the saved time.
 */
package org.alsanix.app.reminder;

import android.content.Context;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.util.AnalyticsTracker;
import org.alsanix.app.common.util.ReminderScheduler;
import org.alsanix.app.mvp.BasePresenter;
import org.alsanix.app.sbtapi.model.user.NotificationSettings;

public class ReminderPickerPresenter extends BasePresenter<ReminderView> implements ReminderPresenter {

    /**
     * -1 means no time is known yet; hasCurrent treats either field at -1 as no reminder.
     */
    private int currentHourOfDay = -1;
    private int currentMinute = -1;

    public ReminderPickerPresenter(Context context) {
        super(context, null);
    }

    private boolean hasCurrent() {
        if (currentHourOfDay == -1 || currentMinute == -1) {
            return false;
        }
        return true;
    }

    @Override
    public void changeReminder() {
        if (isViewAttached()) {
            // If loadContent has not finished yet, the picker receives -1 values.
            getView().showPicker(currentHourOfDay, currentMinute);
        }
    }

    @Override
    public void loadContent() {
        addDisposable(Completable.fromAction(() -> {
            String timeStr = commonRepository.getString("REMINDER_NOTIFICATIONS");
            // The first entry is taken as the hour and the second as the minute.
            int[] time = ReminderScheduler.parseTime(timeStr);
            currentHourOfDay = time[0];
            currentMinute = time[1];
        })
        .subscribeOn(defaultScheduler)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(() -> {
            if (isViewAttached()) {
                getView().loadFinished(currentHourOfDay, currentMinute);
            }
        }, AppHelper::reportError));
    }

    @Override
    public void setReminder(int hour, int minute) {
        if (isViewAttached()) {
            getView().showSaving();
        }

        String reminderTime = ReminderScheduler.formatTime(hour, minute);

        boolean notifyNews = commonRepository.getBoolean("NEWS_NOTIFICATIONS");
        NotificationSettings notificationSettings = new NotificationSettings();
        notificationSettings.setNotificationsEnabled(true);
        notificationSettings.setReminderNotificationTime(reminderTime);
        notificationSettings.setReceiveNewsUpdates(notifyNews ? "1" : "0");

        // Up to three retries follow a failure; because local state changes only on success, a
        // failed save leaves the previous time and fields in place.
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
                    ReminderScheduler.create(context).cancel().scheduleFromTimeString(reminderTime);
                    commonRepository.putBoolean("REMINDER_NOTIFICATIONS_MIGRATED", true);
                    // update user attributes
                    AnalyticsTracker.getInstance().updateNotificationAttributes();
                    // Logged as an update when a time was already known, otherwise as a first set.
                    if (hasCurrent()) {
                        AnalyticsTracker.getInstance().logReminderUpdated(reminderTime, true, isIndependentFlow);
                    } else {
                        AnalyticsTracker.getInstance().logReminderSet(reminderTime, true, isIndependentFlow);
                    }
                    AnalyticsTracker.getInstance().logReminderChanged(reminderTime, isIndependentFlow);
                    // The new values are assigned only after logging, so the check above still
                    // sees the earlier state.
                    currentHourOfDay = hour;
                    currentMinute = minute;
                    if (isViewAttached()) {
                        getView().loadFinished(currentHourOfDay, currentMinute);
                    }
                }, error -> {
                    AppHelper.reportError(error);
                    if (isViewAttached()) {
                        getView().showError();
                    }
                }));
    }
}
