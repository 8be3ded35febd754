package org.alsanix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import backend.BackendServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in its host: Robolectric creates SBTApplication and the manifest's launcher
 * activity against the replacement server (stubs/backend) and the sample data of stubs/data, runs
 * it to its main screen and prints each screen it reaches: its activity, fragments and texts.
 * Run it with: mvn -o -q test -Dtest=StartDriver
 */
@RunWith(RobolectricTestRunner.class)
public class StartDriver {

    private static BackendServer server;

    /** The server runs, and the app is pointed at it, before Robolectric creates SBTApplication. */
    @BeforeClass
    public static void startServer() {
        server = BackendServer.start();
        System.setProperty("alsanix.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Ends when a screen finishes without starting another, or runs out of time. Each screen
        // is printed after it has run, so texts loaded late still show.
        while (intent != null) {
            Activity screen = launch(intent);
            intent = run(screen);
            System.out.println(describe(screen));
        }
    }

    /** Creates, starts and shows the activity the intent names. */
    public static Activity launch(Intent intent) {
        try {
            // The intent must name its component; a class that is not an Activity fails in
            // asSubclass.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() creates, starts and resumes the activity and makes it visible.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the app run (main looper, clock and background work) until the screen starts another
     * screen or finishes, or for a few seconds; returns the intent of the screen it started.
     */
    public static Intent run(Activity screen) {
        // At most 200 steps: 20 s of the app's clock and about 4 s of real sleep.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Only activities this screen started count; each call takes one from its queue.
            Intent started = shadowOf(screen).getNextStartedActivity();
            // A finish without a start returns null, and so does a timeout; isFinishing tells the
            // two apart.
            if (started != null || screen.isFinishing()) {
                return started;
            }
            sleep();
        }
        return null;
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The activity, its fragments and the texts on it, or the toast it left when it finished. */
    static String describe(Activity screen) {
        StringBuilder out = new StringBuilder("== ").append(screen.getClass().getSimpleName());
        if (screen instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                out.append(" > ").append(fragment.getClass().getSimpleName());
            }
        }
        List<String> texts = new ArrayList<>();
        collectTexts(screen.getWindow().getDecorView(), texts);
        out.append("\n   texts: ").append(texts);
        // The latest toast of the whole run, which this screen may not have left.
        if (ShadowToast.getTextOfLatestToast() != null) {
            out.append("\n   toast: ").append(ShadowToast.getTextOfLatestToast());
        }
        return out.toString();
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden subtree, INVISIBLE or GONE, is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
