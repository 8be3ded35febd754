package org.alsanix.app.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.alsanix.app.R;
import org.alsanix.app.StartDriver;
import org.alsanix.app.StartedApp;
import org.alsanix.app.view.activity.MainActivity;
import org.alsanix.app.view.activity.splash.SplashActivity;
import org.alsanix.app.view.fragment.ProgressFragment;
import org.alsanix.app.view.fragment.account.SignInSignUpFragment;
import org.alsanix.app.view.fragment.progress.StickersFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job [R]: sbtapp:// links open their screens; a push opened with an af_dp link restarts into its screen. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest extends StartedApp {

    @Test
    public void linksOpenTheirScreensAndAPushRestartsIntoItsScreen() {
        ActivityController<MainActivity> main = startApp();

        main.newIntent(new Intent(app, MainActivity.class).putExtra("EXTRA_DEEP_LINK", "sbtapp://dl-stickers"));
        waitForScreen(main.get(), StickersFragment.class);
        main.newIntent(new Intent(app, MainActivity.class).putExtra("EXTRA_DEEP_LINK", "sbtapp://dl-settings"));
        waitForScreen(main.get(), SignInSignUpFragment.class);

        // Braze's notification-opened broadcast, its link an AppsFlyer one
        app.sendBroadcast(new Intent(app.getPackageName() + ".intent.APPBOY_NOTIFICATION_OPENED")
                .setPackage(app.getPackageName())
                .putExtra("uri", "https://alsanix.onelink.me/abc?pid=braze&af_dp=sbtapp%3A%2F%2Fdl-progress"));
        Activity splash = StartDriver.launch(waitForStart(main.get(), SplashActivity.class));
        MainActivity restarted = (MainActivity) StartDriver.launch(StartDriver.run(splash));
        assertEquals(R.id.navigation_progress, restarted.<BottomNavigationView>findViewById(R.id.main_navigation_view).getSelectedItemId());
        assertTrue(waitForScreen(restarted, ProgressFragment.class) != null);
    }
}
