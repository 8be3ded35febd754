package org.alsanix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import org.alsanix.app.sbtviews.BoxedRoundedButton;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.view.activity.MainActivity;
import org.alsanix.app.view.activity.power_up.PowerUpActivity;
import org.alsanix.app.sbtviews.breather.BreatherView;
import org.alsanix.app.view.activity.session.BreatherActivity;
import org.alsanix.app.view.activity.session.BreatherPlayerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job: the breathing exercise, from the app's start, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class BreatherTest extends StartedApp {
    @Test
    public void customRhythmOpensPaywallThenCalmingRunsToItsEndIsLoggedAndOfferedNextTime() {
        // The splash runs to the main screen's intent. A controller builds MainActivity so deep
        // links can later be delivered with newIntent.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, StartDriver.run(
                StartDriver.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())))).setup();
        StartDriver.run(main.get()); // the main screen settles (a free user is offered the paywall once)

        Activity breather = openBreather(main);
        BoxedRoundedButton start = breather.findViewById(R.id.bbtn_breather_boxed_start);
        // Nothing is tapped until the start button is clickable.
        TimerTest.until(start::isClickable, 10);

        // Custom is for subscribers: a free user gets the paywall and the rhythm stays as it was
        View custom = breather.findViewById(R.id.btn_rhythm_custom);
        custom.performClick();
        // The paywall must be the next screen the breather starts.
        assertEquals(PowerUpActivity.class.getName(), TimerTest.next(breather, 10).getComponent().getClassName());
        assertFalse(custom.isSelected());
        assertEquals(View.GONE, breather.findViewById(R.id.rl_custom_details_container).getVisibility());

        View calming = breather.findViewById(R.id.btn_rhythm_calming);
        shadowOf(Looper.getMainLooper()).idle(); // one tap after the other
        calming.performClick();
        assertTrue(calming.isSelected());
        shadowOf(Looper.getMainLooper()).idle();
        start.getButton().performClick();

        Activity player = StartDriver.launch(TimerTest.next(breather, 10));
        assertEquals(BreatherPlayerActivity.class, player.getClass());
        ViewGroup content = player.findViewById(R.id.fl_content);
        TimerTest.until(() -> content.getChildCount() > 0 && content.getChildAt(0) instanceof BreatherView, 10);
        player.findViewById(R.id.ib_breather_play_control).performClick();
        // The finished screen comes only after the minute-long exercise, hence the longer wait
        // than the other steps.
        Intent finito = TimerTest.next(player, 100);

        // One minute was planned, which the server records as a total_length of 60.
        JsonObject meditation = TimerTest.loggedMeditation(server, "88888");
        assertEquals("Breathing Timer", meditation.get("name").getAsString());
        assertEquals(60, meditation.get("total_length").getAsLong());
        // completed from 90% of the minute on (a breathing cycle's update may reach the server first); the last holds it whole
        TimerTest.until(() -> TimerTest.loggedMeditation(server, "88888").get("total_seconds").getAsLong() == 60, 10);
        TimerTest.finished(finito, "Breathing Timer");

        // the last options are offered next time
        Activity again = openBreather(main);
        TimerTest.until(((BoxedRoundedButton) again.findViewById(R.id.bbtn_breather_boxed_start))::isClickable, 10);
        // Calming, picked last time, is selected again, and focusing isn't.
        assertTrue(again.findViewById(R.id.btn_rhythm_calming).isSelected());
        assertFalse(again.findViewById(R.id.btn_rhythm_focusing).isSelected());
    }

    /** Opens the breathing exercise through its link: back to the main screen, whose Explore tab starts it. */
    private static Activity openBreather(ActivityController<MainActivity> main) {
        DeepLinks.routeDeepLink(main.get(), "sbtapp://dl-breathingtimer");
        // The link sends the running main screen a new intent first; delivering it lets the
        // Explore tab start the breather.
        main.newIntent(TimerTest.next(main.get(), 10));
        Intent breather = TimerTest.next(main.get(), 10);
        assertEquals(BreatherActivity.class.getName(), breather.getComponent().getClassName());
        return StartDriver.launch(breather);
    }
}
