/*
 * Points the app at a local port with no listener, starts the launcher activity, and checks that
 * it finishes without opening another screen and shows the default error toast.
 */
package org.alsanix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 1's error path: on the first start the server can't be reached, so the app says so and closes. */
@RunWith(RobolectricTestRunner.class)
public class StartOfflineTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearServer() {
        // Clearing the property after each test keeps the unreachable address out of later tests
        // in the same JVM.
        System.clearProperty("alsanix.server");
    }

    @Test
    public void unreachableServerOnFirstStartClosesTheApp() throws IOException {
        int closedPort;
        // Port 0 lets the system pick a free port; closing the socket at once leaves that port
        // with nothing listening, so connections are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("alsanix.server", "http://127.0.0.1:" + closedPort + "/");

        Activity splash = StartDriver.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        // run also returns null on its time limit, so the finishing check is what shows the app
        // closed itself.
        assertNull(StartDriver.run(splash));
        assertTrue(splash.isFinishing());
        assertEquals(app.getString(R.string.default_error_message), ShadowToast.getTextOfLatestToast());
    }
}
