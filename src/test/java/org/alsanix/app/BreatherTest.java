package org.alsanix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import backend.BackendServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.alsanix.app.sbtviews.BoxedRoundedButton;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.journal.DeviceSessionCache;
import org.alsanix.app.view.activity.MainActivity;
import org.alsanix.app.view.activity.power_up.PowerUpActivity;
import org.alsanix.app.sbtviews.breather.BreatherView;
import org.alsanix.app.view.activity.session.BreatherActivity;
import org.alsanix.app.view.activity.session.BreatherPlayerActivity;
import org.alsanix.app.view.activity.session.FinitoActivity;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job: the breathing exercise, from the app's start, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class BreatherTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private static BackendServer server;

    /** The server setting is read when the app builds its clients, in its onCreate: set it before the app starts. */
    @BeforeClass
    public static void startServer() {
        server = BackendServer.start();
        System.setProperty("alsanix.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("alsanix.server");
    }

    @Test
    public void customRhythmOpensPaywallThenCalmingRunsToItsEndIsLoggedAndOfferedNextTime() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, StartDriver.run(
                StartDriver.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())))).setup();
        StartDriver.run(main.get()); // the main screen settles (a free user is offered the paywall once)

        Activity breather = openBreather(main);
        BoxedRoundedButton start = breather.findViewById(R.id.bbtn_breather_boxed_start);
        until(start::isClickable, 10);

        // Custom is for subscribers: a free user gets the paywall and the rhythm stays as it was
        View custom = breather.findViewById(R.id.btn_rhythm_custom);
        custom.performClick();
        assertEquals(PowerUpActivity.class.getName(), next(breather, 10).getComponent().getClassName());
        assertFalse(custom.isSelected());
        assertEquals(View.GONE, breather.findViewById(R.id.rl_custom_details_container).getVisibility());

        View calming = breather.findViewById(R.id.btn_rhythm_calming);
        shadowOf(Looper.getMainLooper()).idle(); // one tap after the other
        calming.performClick();
        assertTrue(calming.isSelected());
        shadowOf(Looper.getMainLooper()).idle();
        start.getButton().performClick();

        Activity player = StartDriver.launch(next(breather, 10));
        assertEquals(BreatherPlayerActivity.class, player.getClass());
        ViewGroup content = player.findViewById(R.id.fl_content);
        until(() -> content.getChildCount() > 0 && content.getChildAt(0) instanceof BreatherView, 10);
        player.findViewById(R.id.ib_breather_play_control).performClick();
        assertEquals(FinitoActivity.class.getName(), next(player, 100).getComponent().getClassName());

        JsonObject meditation = loggedMeditation("88888");
        assertEquals("Breathing Timer", meditation.get("name").getAsString());
        assertEquals(60, meditation.get("total_length").getAsLong());

        // the last options are offered next time
        Activity again = openBreather(main);
        until(((BoxedRoundedButton) again.findViewById(R.id.bbtn_breather_boxed_start))::isClickable, 10);
        assertTrue(again.findViewById(R.id.btn_rhythm_calming).isSelected());
        assertFalse(again.findViewById(R.id.btn_rhythm_focusing).isSelected());
    }

    /** Opens the breathing exercise through its link: back to the main screen, whose Explore tab starts it. */
    private static Activity openBreather(ActivityController<MainActivity> main) {
        DeepLinks.routeDeepLink(main.get(), "sbtapp://dl-breathingtimer");
        main.newIntent(next(main.get(), 10));
        Intent breather = next(main.get(), 10);
        assertEquals(BreatherActivity.class.getName(), breather.getComponent().getClassName());
        return StartDriver.launch(breather);
    }

    /** The next screen the given one starts, within the given seconds of the app's time. */
    private static Intent next(Activity screen, int seconds) {
        Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null, seconds);
        return started[0];
    }

    /** The completed meditation of the given episode code that the sync queue has sent to the server. */
    private JsonObject loggedMeditation(String code) {
        long userId = new DeviceSessionCache(app).load().getData().getAttributes().getUserId();
        JsonObject[] found = new JsonObject[1];
        until(() -> {
            for (JsonObject session : server.loggedSessions(userId)) {
                for (JsonElement m : session.getAsJsonObject("attributes").getAsJsonArray("logged-meditations-attributes")) {
                    JsonObject attributes = m.getAsJsonObject();
                    if (code.equals(attributes.get("code").getAsString()) && attributes.get("was_completed").getAsBoolean()) {
                        found[0] = attributes;
                    }
                }
            }
            return found[0] != null;
        }, 30);
        return found[0];
    }

    /** Lets the app run (main looper, clock and background work) until the condition holds: the given seconds of
     * the app's time, and about ten of real time for the background work. */
    private static void until(BooleanSupplier condition, int seconds) {
        boolean holds = condition.getAsBoolean();
        for (int i = 0; !holds && (i < seconds * 10 || i < 500); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            holds = condition.getAsBoolean();
        }
        assertTrue(holds);
    }
}
