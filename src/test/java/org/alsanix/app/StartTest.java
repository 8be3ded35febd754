/*
 * Starts the launcher with a set device code and model and runs the splash until it starts the
 * main screen. It then checks the cached device session and token and the device name the server
 * stored. Finally it opens the main screen on the check-in tab.
 */
package org.alsanix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.alsanix.app.journal.DeviceSessionCache;
import org.alsanix.app.journal.OauthTokenCache;
import org.alsanix.app.view.activity.MainActivity;
import org.alsanix.app.view.activity.splash.SplashActivity;
import org.alsanix.app.view.fragment.CheckInFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/** Job 1: the app starts from its launcher, prepares its session and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends StartedApp {

    private Activity launchLauncher() {
        return StartDriver.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @Test
    public void splashCreatesTheDeviceSessionThenMainShowsCheckIn() {
        // Set before launch so the session the splash creates reports this device, which the
        // server check below expects to resolve to a market name.
        ShadowBuild.setDevice("starlte");
        ShadowBuild.setModel("SM-G960F");
        Activity splash = launchLauncher();
        assertTrue(splash instanceof SplashActivity);

        Intent next = StartDriver.run(splash);
        // If the splash finished or timed out, next is null and this line throws.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new DeviceSessionCache(app).exists());
        assertTrue(new OauthTokenCache(app).exists());
        // the device's market name, from android-device-names' database (an asset of its AAR)
        long device = new DeviceSessionCache(app).load().getData().getAttributes().getDeviceId();
        // The id comes from the cached session, so the lookup finds the attributes the splash sent
        // for this device.
        assertEquals("Galaxy S9", server.deviceAttributes(device).get("device_name").getAsString());

        // The splash only requested the main screen; it is created here from that intent.
        MainActivity main = (MainActivity) StartDriver.launch(next);
        BottomNavigationView navigation = main.findViewById(R.id.main_navigation_view);
        // The check-in tab must be selected and its fragment must fill content_layout.
        assertEquals(R.id.navigation_checkin, navigation.getSelectedItemId());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof CheckInFragment);
    }
}
