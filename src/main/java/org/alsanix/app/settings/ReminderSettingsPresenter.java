/*
 * Keeps notification, news and daily-reminder settings in memory, loads them from the remote
 * service and pushes each change back. Every user action first mutates the shared fields, then
 * calls updateConfig, which serializes those fields into one NotificationSettings request. A
 * per-action ReminderCallback then mirrors the saved values into commonRepository, refreshes
 * analytics and sync, and redraws the view on the main thread. On a failed save, fail() shows an
 * error and reloads from the server, replacing the unsaved in-memory values.
 */
package org.alsanix.app.settings;

import android.content.Context;
import android.util.Log;

import java.util.Calendar;
import java.util.Objects;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.SyncManager;
import org.alsanix.app.common.util.AnalyticsTracker;
import org.alsanix.app.common.util.ReminderScheduler;
import org.alsanix.app.mvp.BasePresenter;
import org.alsanix.app.sbtapi.model.user.NotificationSettings;

public class ReminderSettingsPresenter extends BasePresenter<ReminderView> implements ReminderActions {

    /**
     * -1 in either time field means no reminder time; hasCurrent and getFormatedTime both require
     * the two fields to be set together.
     */
    private int currentHourOfDay = -1;
    private int currentMinute = -1;

    private boolean notificationsEnabled;
    private boolean newsAndUpdatesEnabled;

    public ReminderSettingsPresenter(Context context) {
        super(context, null);
    }

    /**
     * With no view attached this returns at once, so the failed values stay in memory and no
     * reload happens.
     */
    private void fail(){

        if( !isViewAttached() ) return;

        getView().showError();
        loadContent();
    }

    /**
     * Yields null whenever notifications are off or either time part is unset, and that null is
     * what gets sent and stored as the reminder time.
     */
    private String getFormatedTime(){

        if( notificationsEnabled && currentHourOfDay > -1 && currentMinute > -1)
            return ReminderScheduler.formatTimeWithAmPm( currentHourOfDay, currentMinute, true );

        return null;
    }

    private boolean hasCurrent(){

        return currentHourOfDay != -1 && currentMinute != -1;
    }

    /**
     * Sends the current field values as a single request. retry(3L) resubscribes up to three
     * times, so the request can run four times in total. Results are delivered on the main thread;
     * callback may be null.
     */
    private void updateConfig(ReminderCallback callback){

        NotificationSettings settings = new NotificationSettings();
        settings.setNotificationsEnabled( notificationsEnabled );
        // News is sent as "1" or "0"; loadContent reads it back by comparing to "1", so any other
        // server value counts as off.
        settings.setReceiveNewsUpdates( newsAndUpdatesEnabled ? "1" : "0" );
        settings.setReminderNotificationTime( getFormatedTime() );

        addDisposable( dataServiceWithNull.updateNotifications(getUserId(), settings, tokenRepository.load().getAuthorization())
                .subscribeOn( defaultScheduler ).retry(3L).observeOn(AndroidSchedulers.mainThread()).subscribe( user -> {

            // A successful save of any kind sets this flag.
            commonRepository.putBoolean("REMINDER_NOTIFICATIONS_MIGRATED", true);

            if( callback != null ) callback.onSuccess();

        }, throwable -> {

            AppHelper.reportError(  throwable );

            if( callback != null ) callback.onFail();

        }));
    }

    /**
     * Saves all fields, but on success mirrors only the news flag locally and leaves the stored
     * notification flag and reminder time untouched.
     */
    private void updateNews(){

        updateConfig(new ReminderCallback() {
            @Override
            public void onSuccess() {

                commonRepository.putBoolean("NEWS_NOTIFICATIONS", newsAndUpdatesEnabled);
                AnalyticsTracker.getInstance().updateNotificationAttributes();
                SyncManager.getInstance().syncModMods(null);

                if( isViewAttached() ) getView().updateUI( notificationsEnabled, hasCurrent(),
                        currentHourOfDay, currentMinute, newsAndUpdatesEnabled );
            }

            @Override
            public void onFail() {

                fail();
            }
        });
    }

    private void updateNotifications(){

        updateConfig(new ReminderCallback() {
            @Override
            public void onSuccess() {

                commonRepository.putBoolean("NOTIFICATIONS_ENABLED", notificationsEnabled);
                commonRepository.putBoolean("NEWS_NOTIFICATIONS", newsAndUpdatesEnabled);
                commonRepository.putString("REMINDER_NOTIFICATIONS", getFormatedTime());

                AnalyticsTracker.getInstance().updateNotificationAttributes();
                SyncManager.getInstance().syncModMods(null);

                // Both callers reset the time to -1 before saving, so the scheduled daily reminder
                // is cancelled and none is rescheduled here.
                ReminderScheduler.create( context ).cancel();

                if( isViewAttached() ) getView().updateUI( notificationsEnabled, hasCurrent(),
                                                currentHourOfDay, currentMinute, newsAndUpdatesEnabled );
            }

            @Override
            public void onFail() {

                fail();
            }
        });
    }

    @Override
    public void changeReminder(){

        if( isViewAttached() ) getView().showPicker( currentHourOfDay, currentMinute );
    }

    @Override
    public void disableNews() {

        newsAndUpdatesEnabled = false;
        updateNews();
    }

    @Override
    public void disableNotifications() {

        // Turning notifications off also turns news off and clears the reminder time, and all
        // three are saved in one request.
        notificationsEnabled = false;
        newsAndUpdatesEnabled = false;
        currentMinute = -1;
        currentHourOfDay = -1;
        updateNotifications();
    }

    @Override
    public void disableReminders() {

        if( isViewAttached() ) getView().showSaving();
        // Passing -1/-1 makes getFormatedTime return null, so the server receives no reminder
        // time.
        setReminder( -1, -1 );
    }

    @Override
    public void enableNews() {

        newsAndUpdatesEnabled = true;
        updateNews();
    }

    @Override
    public void enableNotifications() {

        notificationsEnabled = true;
        // Enabling starts from a clean state, with news off and no reminder time, until the user
        // picks one.
        newsAndUpdatesEnabled = false;
        currentMinute = -1;
        currentHourOfDay = -1;
        updateNotifications();
    }

    @Override
    public void enableReminders() {

        // Uses the device's current local time, so enabling at 14:05 sets a daily reminder of hour
        // 14, minute 5.
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis( System.currentTimeMillis() );
        setReminder( mCalendar.get( Calendar.HOUR_OF_DAY ), mCalendar.get( Calendar.MINUTE ) );
    }

    @Override
    public void loadContent() {

        // Cleared first so a response with a null reminder time leaves no reminder selected.
        currentHourOfDay = -1;
        currentMinute = -1;

        addDisposable(dataService.getNotifications(getUserId(), tokenRepository.load().getAuthorization())
                .subscribeOn( defaultScheduler ).retry(3L).observeOn(AndroidSchedulers.mainThread()).subscribe( setting -> {

            notificationsEnabled = setting.isNotificationsEnabled();
            newsAndUpdatesEnabled = "1".equals( setting.getReceiveNewsUpdates() );

            String reminderNotificationTime = setting.getReminderNotificationTime();

            if (reminderNotificationTime != null) {
                // parseTime's result is read as hour at index 0 and minute at index 1.
                int[] reminders = ReminderScheduler.parseTime( reminderNotificationTime );
                currentHourOfDay = reminders[0];
                currentMinute = reminders[1];
            }

            // These are the values saved by the last local mirror, read before the overwrite below
            // so they can be compared with the server's.
            boolean news = commonRepository.getBoolean("NEWS_NOTIFICATIONS");
            boolean notifications = commonRepository.getBoolean("NOTIFICATIONS_ENABLED");
            String currentReminder = commonRepository.getString("REMINDER_NOTIFICATIONS");

            // True when any locally stored setting differs from the loaded one
            boolean updateNotifications = news != newsAndUpdatesEnabled
                                        || notifications != notificationsEnabled
                                        || !Objects.equals(currentReminder, reminderNotificationTime);

            // Local copies always take the server's values, whether or not they differed.
            commonRepository.putBoolean("NEWS_NOTIFICATIONS", newsAndUpdatesEnabled);
            commonRepository.putBoolean("NOTIFICATIONS_ENABLED", notificationsEnabled);
            commonRepository.putString("REMINDER_NOTIFICATIONS", reminderNotificationTime);

            if( isViewAttached() ){

                getView().updateUI( notificationsEnabled, hasCurrent(), currentHourOfDay, currentMinute, newsAndUpdatesEnabled );
                getView().loadFinished();
            }

            // The difference flag computed above is passed to syncUserData; this runs even when no
            // view is attached.
            SyncManager.getInstance().syncUserData(null, updateNotifications);

        }, throwable -> { if (isViewAttached()) getView().showError(); }));
    }


    @Override
    public void setReminder(int hourOfDay, int minute) {

        if( isViewAttached() ) getView().showSaving();

        // The previous time is captured before the overwrite so the success step can tell a new
        // reminder from a changed one. For example, old -1/-1 to 8:30 skips the cancel and logs a
        // set, while 7:00 to 8:30 cancels first and logs an update.
        final int oldHourOfDay = currentHourOfDay;
        final int oldMinute = currentMinute;

        this.currentHourOfDay = hourOfDay;
        this.currentMinute = minute;

        updateConfig(new ReminderCallback() {
            @Override
            public void onSuccess() {

                if( oldHourOfDay > -1 && oldMinute > -1 )
                    ReminderScheduler.create( context ).cancel();

                ReminderScheduler.create( context ).scheduleDaily( currentHourOfDay, currentMinute );

                // Null when notifications are off or the time was cleared; it is stored as null
                // and logged as "NULL".
                String time = getFormatedTime();

                commonRepository.putString("REMINDER_NOTIFICATIONS", time );

                if( oldHourOfDay > -1 && oldMinute > -1 )
                    AnalyticsTracker.getInstance().logReminderUpdated( time, false, isIndependentFlow );
                else
                    AnalyticsTracker.getInstance().logReminderSet( time, false, isIndependentFlow );

                Log.d("REMINDER", time == null ? "NULL" : time);

                AnalyticsTracker.getInstance().updateNotificationAttributes();

                if( isViewAttached() ) getView().updateUI( notificationsEnabled, hasCurrent(), currentHourOfDay, currentMinute, newsAndUpdatesEnabled );
            }

            @Override
            public void onFail() {

                fail();
            }
        });
    }

    /**
     * Lets each caller attach its own post-save work to the shared updateConfig request.
     */
    private interface ReminderCallback{

        void onSuccess();
        void onFail();
    }
}
