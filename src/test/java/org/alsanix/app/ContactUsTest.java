/*
 * Drives the app from launch to the More tab's Contact us form against a local BackendServer. A
 * malformed email must show the invalid-email message, keep submit disabled and send nothing; a
 * well-formed one must be submitted, land on the server as one support case with the chosen
 * reason, email and description, and bring back the More tab with the success toast. The server
 * starts once per class, before the app builds its APIs from the alsanix.server property.
 */
package org.alsanix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import backend.BackendServer;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.alsanix.app.view.activity.MainActivity;
import org.alsanix.app.view.fragment.MoreFragment;
import org.alsanix.app.view.fragment.more.ContactUsFragment;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Contact us, from the app's start: an invalid email is refused, a valid request reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {
    /**
     * The Robolectric application; the server property must already be set when this is first
     * read.
     */
    final Application app = RuntimeEnvironment.getApplication();
    static BackendServer server;

    /** Before the app is created: SBTApplication builds SyncManager's APIs on the server setting. */
    @BeforeClass
    public static void startServer() throws ClassNotFoundException {
        // Retrofit answers on the main thread on Android ("Dalvik"), as the form's callbacks expect
        String vm = System.getProperty("java.vm.name");
        // Class.forName initializes retrofit2.Platform, so its platform check runs while the
        // property reads Dalvik; the real name is put back straight after.
        System.setProperty("java.vm.name", "Dalvik");
        Class.forName("retrofit2.Platform");
        System.setProperty("java.vm.name", vm);
        server = BackendServer.start();
        System.setProperty("alsanix.server", server.url());
    }

    /**
     * Stops the server and clears the property so a later class does not reach a stopped address.
     */
    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("alsanix.server");
    }

    /** Starts the app against the server and opens the More tab. */
    static MainActivity openMore(Application app) {
        // Launches the launcher intent, runs that screen until it starts the next one, and
        // launches that; the cast expects the second screen to be MainActivity.
        MainActivity main = (MainActivity) StartDriver.launch(StartDriver.run(
                StartDriver.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()))));
        ((BottomNavigationView) main.findViewById(R.id.main_navigation_view)).setSelectedItemId(R.id.navigation_more);
        // Lets the fragment change from the tab selection commit before the check below.
        idle();
        assertTrue(shown(main) instanceof MoreFragment);
        return main;
    }

    /**
     * Ten steps of 100 ms advance the paused main looper by one second in all, running every task
     * posted or due within it.
     */
    static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * The fragment shown in the content area, or null when none is attached.
     */
    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_layout);
    }

    @Test
    public void supportRequestFromContactUs() throws InterruptedException {
        MainActivity main = openMore(app);
        main.findViewById(R.id.ll_more_support).performClick();
        idle();
        assertTrue(shown(main) instanceof ContactUsFragment);

        ((Spinner) main.findViewById(R.id.contact_us_reason_spinner)).setSelection(3);
        ((EditText) main.findViewById(R.id.contact_us_name_input)).setText("Anna  Maria Berg");
        ((EditText) main.findViewById(R.id.contact_us_description_input)).setText("The timer stops at 5 minutes.");
        EditText email = main.findViewById(R.id.contact_us_email_input);
        View submit = main.findViewById(R.id.contact_us_submit_button);

        // A domain without a top-level part must count as invalid.
        email.setText("anna@berg");
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.contact_us_email_invalid_message).getVisibility());
        assertFalse(submit.isEnabled());
        // The click is forced on the disabled button; zero cases on the server shows no request
        // left the app.
        submit.performClick();
        idle();
        assertEquals(0, server.supportCases().size());

        email.setText("anna.berg@mail.com");
        idle();
        assertTrue(submit.isEnabled());
        submit.performClick();
        // The reply comes back on another thread, so each turn idles the looper and sleeps 50 ms
        // real time; at most 100 turns, about 5 s, until More is shown again.
        for (int i = 0; i < 100 && !(shown(main) instanceof MoreFragment); i++) {
            idle();
            Thread.sleep(50);
        }
        List<Map<String, String>> cases = server.supportCases();
        assertEquals(1, cases.size());
        assertEquals("Technical problem", cases.get(0).get("reason"));
        assertEquals("anna.berg@mail.com", cases.get(0).get("email"));
        assertEquals("The timer stops at 5 minutes.", cases.get(0).get("description"));
        assertTrue(shown(main) instanceof MoreFragment);
        assertEquals(app.getString(R.string.contact_us_submit_success), ShadowToast.getTextOfLatestToast());
    }
}
