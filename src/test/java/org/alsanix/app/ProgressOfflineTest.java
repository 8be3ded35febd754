/*
 * Starts the app with a working server, then stops the server so the Progress tab's load fails,
 * and reads the message of the latest dialog. While the network still reads as connected, the
 * generic error text appears. After Robolectric's ConnectivityManager is told there is no active
 * network, a second visit shows the offline text.
 */
package org.alsanix.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Progress with the server unreachable: the presenter's error alert, which names the lost connection when the device is offline. */
@RunWith(RobolectricTestRunner.class)
public class ProgressOfflineTest {
    final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearServer() {
        System.clearProperty("alsanix.server");
    }

    @Test
    public void theServerUnreachableShowsTheErrorAlert() {
        BackendServer server = BackendServer.start();
        System.setProperty("alsanix.server", server.url());
        Activity main = ProgressTest.startMain(app);
        // Stopped only after start-up, which needs the server; the Progress tab is what must meet
        // the failure.
        server.stop();

        main.findViewById(R.id.navigation_progress).performClick();
        StartDriver.run(main);
        assertEquals(app.getString(R.string.default_error_message), message());

        // With no active network info the device reads as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Leaving for Journeys and coming back makes Progress load again under the new network
        // state.
        main.findViewById(R.id.navigation_journeys).performClick();
        StartDriver.run(main);
        main.findViewById(R.id.navigation_progress).performClick();
        StartDriver.run(main);
        assertEquals(app.getString(R.string.progress_offline), message());
    }

    private static String message() {
        // The dialog's standard message view.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
