package org.alsanix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.alsanix.app.view.activity.MainActivity;
import org.alsanix.app.view.activity.power_up.PowerUpActivity;
import org.alsanix.app.view.activity.session.TimerActivity;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/** Explore (issue H): from the app's start, the Explore tab shows the catalogue's themes, banner and carousel. */
@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    static BackendServer server;
    static ActivityController<MainActivity> mainController;

    /** Before the app is created, so that SyncManager's clients reach the replacement server too. */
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

    /** Starts the app to its main screen and opens the Explore tab, once its themes are shown. */
    static MainActivity openExplore() {
        Application app = RuntimeEnvironment.getApplication();
        mainController = Robolectric.buildActivity(MainActivity.class, StartDriver.run(
                StartDriver.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())))).setup();
        MainActivity main = mainController.get();
        // the upsell the check-in screen opens at start: the user closes it
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent upsell = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PowerUpActivity.class.getName(), upsell.getComponent().getClassName());
        shadowOf(main).receiveResult(upsell, Activity.RESULT_CANCELED, null);
        ((BottomNavigationView) main.findViewById(R.id.main_navigation_view)).setSelectedItemId(R.id.navigation_explore);
        idleUntil(() -> main.findViewById(R.id.rv_themes) != null && ((RecyclerView) main.findViewById(R.id.rv_themes)).getChildCount() > 0);
        return main;
    }

    /** Runs the main looper and background work until the condition holds (or some seconds pass). */
    static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first text of each row of a list. */
    static List<String> rows(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(firstText(list.getChildAt(i)));
        }
        return names;
    }

    static String firstText(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = firstText(group.getChildAt(i));
                if (text != null && !text.isEmpty()) {
                    return text;
                }
            }
        }
        return null;
    }

    @Test
    public void explore() {
        MainActivity main = openExplore();

        assertEquals(List.of("All sessions", "Stress & Anxiety", "Sleep", "Focus & Energy"), rows(main.findViewById(R.id.rv_themes)));
        // the sample's update: the timer banner in area 1, the "Start here" carousel in area 2
        View banner = main.findViewById(R.id.iv_banner_area1);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Sit in silence with your own timer", banner.getContentDescription());
        assertEquals("Start here", ((TextView) main.findViewById(R.id.txt_carousel_area2)).getText().toString());
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.rv_carousel_area2)).getAdapter().getItemCount());

        // the banner's link comes back to the main screen, whose Explore tab opens the meditation timer
        banner.performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals("sbtapp://dl-meditationtimer", link.getStringExtra("EXTRA_DEEP_LINK"));
        mainController.newIntent(link);
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(TimerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
