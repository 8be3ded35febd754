/*
 * Drives the reminders flow opened by a deep link, reusing RemindersTest's class-wide server and
 * helpers. The first link starts ReminderFlowActivity, whose first screen sets the reminder. The
 * test checks that the stored time matches the server's copy and that an alarm aimed at
 * ReminderReceiver is scheduled. A second plain link must start nothing, while the force link
 * starts the flow again. Links go through DeepLinks.handleDeepLink with a callback that ignores
 * every outcome.
 */
package org.alsanix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;

import java.io.IOException;

import org.alsanix.app.common.receiver.ReminderReceiver;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.journal.CommonPreferences;
import org.alsanix.app.view.activity.MainActivity;
import org.alsanix.app.view.activity.reminder.ReminderFlowActivity;
import org.alsanix.app.view.fragment.reminder.PerfectReminderFragment;
import org.alsanix.app.view.fragment.reminder.WantReminderFragment;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job [P]: the reminders flow from its deep link sets the daily reminder; its link opens it only once unless forced. */
@RunWith(RobolectricTestRunner.class)
public class ReminderFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The app reads the server's address when it starts, before a test's own set-up runs. */
    @BeforeClass
    public static void startServer() {
        RemindersTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        RemindersTest.stopServer();
    }

    @Test
    public void reminderFlowFromItsDeepLinkSetsTheReminderOnce() throws IOException {
        MainActivity main = RemindersTest.startApp(app);
        followLink(main, "sbtapp://dl-remindersflow");
        // started skips any other screen started before the flow.
        ReminderFlowActivity flow = (ReminderFlowActivity) StartDriver.launch(RemindersTest.started(app, ReminderFlowActivity.class));
        assertTrue(flow.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof WantReminderFragment);

        RemindersTest.click(flow.getWindow().getDecorView(), R.id.rbtn_want_set);
        // Tapping Set moves the flow to its confirmation fragment once the app's background work
        // has run.
        RemindersTest.await(() -> flow.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof PerfectReminderFragment);
        // The time the flow chose is read back from preferences rather than fixed, and the server
        // must hold the same string.
        String time = new CommonPreferences(app).getString("REMINDER_NOTIFICATIONS");
        assertEquals(time, RemindersTest.notifications(app).get("reminder_notification_time").getAsString());
        // The alarm's PendingIntent targets the reminder receiver.
        assertEquals(ReminderReceiver.class.getName(), shadowOf(shadowOf((AlarmManager) app.getSystemService(AlarmManager.class))
                .peekNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());

        followLink(main, "sbtapp://dl-remindersflow");
        // The flow already ran once, so this link starts nothing; wasStarted drains the
        // started-activity queue while looking.
        assertFalse(RemindersTest.wasStarted(app, ReminderFlowActivity.class));
        followLink(main, "sbtapp://dl-forceRemindersFlow");
        assertTrue(RemindersTest.wasStarted(app, ReminderFlowActivity.class));
    }

    /** A link tapped in the app (an in-app message, a modal's button), as DeepLinks takes it. */
    private static void followLink(MainActivity main, String link) {
        // The callback's outcome is not checked; the link is judged only by which screen starts.
        DeepLinks.handleDeepLink(link, new DeepLinks.DeepLinkCallback() {
            @Override
            public void onHandled() {
            }

            @Override
            public void onUnhandled() {
            }

            @Override
            public void onPurchaseLink() {
            }
        }, main);
        // Lets the main looper run whatever handling the link posted.
        RemindersTest.idle();
    }
}
