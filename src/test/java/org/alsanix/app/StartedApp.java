package org.alsanix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import backend.BackendServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.alsanix.app.view.activity.MainActivity;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A job test's start: the replacement server runs before Robolectric creates SBTApplication (whose
 * SyncManager builds its APIs then), and the launcher is run to the main screen.
 */
public abstract class StartedApp {
    protected static BackendServer server;
    /**
     * Read per test instance, after Robolectric has created the application.
     */
    protected final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start();
        System.setProperty("alsanix.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before the stop, so no later start sees the address of a stopped server.
        System.clearProperty("alsanix.server");
        server.stop();
    }

    /** The launcher, run to the main screen; the main screen's controller. */
    protected ActivityController<MainActivity> startApp() {
        // Needs startServer to have run, and the splash must reach the main screen within
        // StartDriver.run's wait.
        Activity splash = StartDriver.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent next = StartDriver.run(splash);
        // A null intent (the splash finished or ran out of time) fails here with a
        // NullPointerException rather than with the assertion.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Built here rather than launched, so the caller holds the controller for later lifecycle
        // steps.
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    /** Waits until the app starts an activity of the type (skipping others it starts), and returns its intent. */
    protected static Intent waitForStart(Activity from, Class<? extends Activity> type) {
        // A one-element array, because the lambda can only write through an effectively final
        // reference.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // Each poll takes one started intent; intents of other types are dropped for good.
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && type.getName().equals(next.getComponent().getClassName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        return started[0];
    }

    /** Waits until the activity's content is a fragment of the type, and returns it. */
    protected static Fragment waitForScreen(FragmentActivity activity, Class<? extends Fragment> type) {
        waitFor(() -> type.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.content_layout)));
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
    }

    protected static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void idle() {
        // Moves the app's clock 100 ms and runs what falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper while the app's background work goes on, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // Checked before the first step, so a condition that already holds costs no app time.
        boolean holds = condition.getAsBoolean();
        // At most 100 steps: 10 s of app time and about 2 s of real sleep.
        for (int i = 0; i < 100 && !holds; i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            holds = condition.getAsBoolean();
        }
        // Fails without a message when the condition never held.
        assertTrue(holds);
    }
}
