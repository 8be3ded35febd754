/*
 * Borrows JourneysTest's static helpers, which also start the server that this class's own @After
 * stops. The first check taps Day 3 of the calm series while Day 2 is unfinished. The second taps
 * the first day of the other series, which opens the paywall for this free user.
 */
package org.alsanix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import org.alsanix.app.view.activity.power_up.PowerUpActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Journeys' locks: a day after an unfinished one stays shut; a premium series' day opens the paywall for a free user. */
@RunWith(RobolectricTestRunner.class)
public class JourneysLockedDayTest {

    @After
    public void stopServer() {
        System.clearProperty("alsanix.server");
        // startOnJourneysTab stored the server in JourneysTest's static field, so that is the one
        // to stop.
        JourneysTest.server.stop();
    }

    @Test
    public void lockedDays() {
        Activity main = JourneysTest.startOnJourneysTab();
        Activity calm = JourneysTest.openSeries(main, "Seven Calm Days").get();
        // Position 2 is Day 3, since positions count from zero; the locked day starts nothing, so
        // openDay returns null and only a toast explains.
        assertNull(JourneysTest.openDay(calm, 2));
        assertEquals("Complete Day 2 to unlock this day.", ShadowToast.getTextOfLatestToast());
        calm.finish();

        Activity sleep = JourneysTest.openSeries(main, "Rest and Restore").get();
        Intent paywall = JourneysTest.openDay(sleep, 0);
        assertEquals(PowerUpActivity.class.getName(), paywall.getComponent().getClassName());
    }
}
