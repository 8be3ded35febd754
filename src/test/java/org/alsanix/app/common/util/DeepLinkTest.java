package org.alsanix.app.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.alsanix.app.R;
import org.alsanix.app.StartDriver;
import org.alsanix.app.StartedApp;
import org.alsanix.app.view.activity.MainActivity;
import org.alsanix.app.view.activity.splash.SplashActivity;
import org.alsanix.app.view.fragment.ProgressFragment;
import org.alsanix.app.view.fragment.account.SignInSignUpFragment;
import org.alsanix.app.view.fragment.explore.FavoritedFragment;
import org.alsanix.app.view.fragment.more.LearnFragment;
import org.alsanix.app.view.fragment.progress.StickersFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job [R]: sbtapp:// links open their screens, from outside the app (through the splash) and inside it; a push opened
 * with an af_dp link restarts into its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest extends StartedApp {

    /** The app opened by a link from outside: the splash gets it, as a browser or another app hands it on. */
    private ActivityController<MainActivity> openFromOutside(String link) {
        // setup() takes the splash through create, start and resume with the link as its
        // ACTION_VIEW data.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, SplashActivity.class)).setup();
        // The intent the splash starts for MainActivity, which carries the link on.
        Intent next = waitForStart(splash.get(), MainActivity.class);
        // The splash's lifecycle ends before the main screen is built from that intent.
        splash.pause().stop().destroy();
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    @Test
    public void linksOpenTheirScreensAndAPushRestartsIntoItsScreen() throws InterruptedException {
        // an outside link starts the app, and opens its screen
        ActivityController<MainActivity> main = openFromOutside("sbtapp://dl-learn");
        // dl-learn selects the More tab as well as opening the Learn screen.
        assertEquals(R.id.navigation_more, main.get().<BottomNavigationView>findViewById(R.id.main_navigation_view).getSelectedItemId());
        waitForScreen(main.get(), LearnFragment.class);

        // A link inside the app reaches the running main screen through newIntent, under
        // EXTRA_DEEP_LINK rather than as intent data.
        main.newIntent(new Intent(app, MainActivity.class).putExtra("EXTRA_DEEP_LINK", "sbtapp://dl-stickers"));
        waitForScreen(main.get(), StickersFragment.class);
        main.newIntent(new Intent(app, MainActivity.class).putExtra("EXTRA_DEEP_LINK", "sbtapp://dl-settings"));
        // dl-settings opens the sign-in and sign-up screen.
        waitForScreen(main.get(), SignInSignUpFragment.class);

        // the app left for the background, an outside link brings it back
        main.pause().stop();
        Thread.sleep(1000); // AppsFlyer's SDK tells the app is in the background after 500 ms of real time
        // A second splash, built the way the first was, brings the app back from the background.
        ActivityController<MainActivity> back = openFromOutside("sbtapp://dl-favorited");
        assertEquals(R.id.navigation_explore, back.get().<BottomNavigationView>findViewById(R.id.main_navigation_view).getSelectedItemId());
        waitForScreen(back.get(), FavoritedFragment.class);

        // Braze's notification-opened broadcast, its link an AppsFlyer one
        app.sendBroadcast(new Intent(app.getPackageName() + ".intent.APPBOY_NOTIFICATION_OPENED")
                .setPackage(app.getPackageName())
                .putExtra("uri", "https://alsanix.onelink.me/abc?pid=braze&af_dp=sbtapp%3A%2F%2Fdl-progress"));
        Activity splash = StartDriver.launch(waitForStart(back.get(), SplashActivity.class));
        // The splash is run and the activity it starts is launched as the restarted main screen.
        MainActivity restarted = (MainActivity) StartDriver.launch(StartDriver.run(splash));
        assertEquals(R.id.navigation_progress, restarted.<BottomNavigationView>findViewById(R.id.main_navigation_view).getSelectedItemId());
        // waitForScreen returns the fragment once it is shown, so null means the Progress screen
        // never opened.
        assertTrue(waitForScreen(restarted, ProgressFragment.class) != null);
    }
}
