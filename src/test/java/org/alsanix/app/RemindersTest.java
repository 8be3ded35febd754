/*
 * Turns the daily reminder on from the notification settings, checks where the chosen time lands,
 * fires its alarm and turns it off again, against a BackendServer started once for the class. Each
 * step is checked three ways: the time string in CommonPreferences, the user's notifications on
 * the server and the alarm held by Robolectric's AlarmManager. The static helpers, also used by
 * ReminderFlowTest, start the app, pick started screens out of the application's queue, tap views
 * and let the main looper run. await also sleeps briefly between rounds so work on other threads
 * can finish.
 */
package org.alsanix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TimePicker;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.BackendServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.alsanix.app.journal.CommonPreferences;
import org.alsanix.app.journal.DeviceSessionCache;
import org.alsanix.app.journal.OauthTokenCache;
import org.alsanix.app.view.activity.MainActivity;
import org.alsanix.app.view.activity.more.NotificationsActivity;
import org.alsanix.app.view.activity.splash.SplashActivity;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** Job [P]: the daily reminder, set from the notification settings, posted by its alarm, turned off. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    static BackendServer server;

    /** The app reads the server's address when it starts, before a test's own set-up runs. */
    @BeforeClass
    public static void startServer() {
        // One server for every test in the class; ReminderFlowTest starts and stops it through
        // these same methods.
        server = BackendServer.start();
        System.setProperty("alsanix.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("alsanix.server");
    }

    @Test
    public void reminderOnAtItsTimeNotifiesThenOffCancels() throws IOException {
        MainActivity main = startApp(app);
        main.<BottomNavigationView>findViewById(R.id.main_navigation_view).setSelectedItemId(R.id.navigation_more);
        idle();
        click(main.getWindow().getDecorView(), R.id.btn_more_notifications);
        // The settings screen is found among the application's started activities, then launched.
        NotificationsActivity screen = (NotificationsActivity) StartDriver.launch(started(app, NotificationsActivity.class));
        View settings = screen.getWindow().getDecorView();
        // Waits until the reminder switch is actually on screen before tapping it.
        await(() -> settings.findViewById(R.id.sw_notifications_reminder).isShown());

        click(settings, R.id.sw_notifications_reminder);
        await(() -> settings.findViewById(R.id.rb_notifications_reminder_change).isShown());
        click(settings, R.id.rb_notifications_reminder_change);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        TimePicker time = findTimePicker(picker.getWindow().getDecorView());
        picker.getButton(AlertDialog.BUTTON_POSITIVE).requestFocus(); // as in touch mode: the clock's hour header not being typed in
        time.setHour(7);
        time.setMinute(30);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The picker's 7 and 30 are expected back as the zero-padded string 07:30.
        await(() -> "07:30".equals(new CommonPreferences(app).getString("REMINDER_NOTIFICATIONS")));

        assertEquals("07:30", notifications(app).get("reminder_notification_time").getAsString());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
        // Exactly one alarm: the reminder.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The trigger time is read in the default time zone, so 7:30 must be the local hour and
        // minute.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // RTC_WAKEUP repeating every INTERVAL_DAY makes a daily wall-clock alarm.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        // Firing delivers the alarm's PendingIntent; idle then runs the receiver so it can post
        // the notification.
        alarms.fireAlarm(alarm);
        idle();
        NotificationManager notificationManager = app.getSystemService(NotificationManager.class);
        // Looked up by the id the receiver posts the notification under.
        Notification notification = shadowOf(notificationManager).getNotification(555);
        assertNotNull(notification);
        assertEquals("notification_channel", notification.getChannelId());
        // Tapping the notification opens the splash screen, starting the app from the top.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());

        // A second tap turns the switch off, which must clear the stored time, the server's field
        // and every scheduled alarm.
        click(settings, R.id.sw_notifications_reminder);
        await(() -> new CommonPreferences(app).getString("REMINDER_NOTIFICATIONS") == null);
        assertFalse(notifications(app).has("reminder_notification_time"));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    private static TimePicker findTimePicker(View view) {
        // Depth-first search for the picker in the dialog's view tree; null if the dialog holds
        // none.
        if (view instanceof TimePicker) {
            return (TimePicker) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TimePicker found = findTimePicker(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The user's notification settings as the server holds them. */
    static JsonObject notifications(Application app) throws IOException {
        // Reads with the same user id and token the app stored at start-up.
        long userId = new DeviceSessionCache(app).load().getData().getAttributes().getUserId();
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "api/users/" + userId + "/notifications").openConnection();
        connection.setRequestProperty("Authorization", new OauthTokenCache(app).load().getAuthorization());
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            // The whole response body is parsed as one JSON object.
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    static MainActivity startApp(Application app) {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Splash first, then the main screen that the splash starts.
        return (MainActivity) StartDriver.launch(StartDriver.run(StartDriver.launch(launcher)));
    }

    static boolean wasStarted(Application app, Class<?> screen) {
        // started signals absence by throwing AssertionError, which becomes false here; either way
        // the queue is drained up to the match.
        try {
            started(app, screen);
            return true;
        } catch (AssertionError notStarted) {
            return false;
        }
    }

    /** The app's first start of a screen of this type (it may start others meanwhile). */
    static Intent started(Application app, Class<?> screen) {
        // Each getNextStartedActivity call removes the intent it returns, so intents of other
        // screens are consumed and a later call sees only what follows the match.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    /** Taps the view; ButterKnife's click listeners take the next tap only once the main looper has run. */
    static void click(View screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        // Runs only what is due now on the main looper, without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the app (main looper and its background work) until the condition holds, or fails after a few seconds. */
    static void await(BooleanSupplier condition) {
        // At most 200 rounds, each advancing the looper clock 100 ms and sleeping 20 ms of real
        // time: about 4 s of waiting and 20 s of app time before failing.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The real sleep gives work on other threads a chance to finish and post back.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of dropping it; the loop carries on.
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("the app did not get there");
    }
}
