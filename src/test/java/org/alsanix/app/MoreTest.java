/*
 * Walks the More tab of an app already started by StartedApp: the version line, the About page,
 * the Learn screen with its read marks and the Google Fit switch. openPage follows a row's tap to
 * WebviewActivity and checks the loaded asset and the toolbar title. Reading a Learn page stores a
 * flag in CommonPreferences, which the Learn screen then shows as a right-hand drawable on that
 * row. The Fit switch is turned on by answering the sign-in activity's result.
 */
package org.alsanix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import org.alsanix.app.journal.CommonPreferences;
import org.alsanix.app.view.activity.MainActivity;
import org.alsanix.app.view.activity.more.WebviewActivity;
import org.alsanix.app.view.fragment.more.LearnFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The More hub, from the app's start: its rows, Learn marks a lesson read, About opens, Google Fit on. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest extends StartedApp {
    /** Opens the page the click starts, as WebviewActivity; checks it shows the asset under its title. */
    static void openPage(MainActivity main, int row, String page, int title) {
        main.findViewById(row).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
        Activity web = StartDriver.launch(intent);
        assertEquals("file:///android_asset/" + page, shadowOf((WebView) web.findViewById(R.id.wv_webview)).getLastLoadedUrl());
        assertEquals(web.getString(title), ((androidx.appcompat.widget.Toolbar) web.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void moreHub() {
        MainActivity main = ContactUsTest.openMore(app);
        // The version string resource, formatted with 1.0 as the version this build reports.
        assertEquals(app.getString(R.string.more_version, "1.0"), ((TextView) main.findViewById(R.id.txt_more_version)).getText().toString());

        openPage(main, R.id.btn_more_about, "About.html", R.string.about_toolbar_title);

        main.findViewById(R.id.btn_more_learn_meditate).performClick();
        ContactUsTest.idle();
        assertTrue(ContactUsTest.shown(main) instanceof LearnFragment);
        openPage(main, R.id.btn_learn_basics, "LearnBasics.html", R.string.learn_basic_toolbar_title);
        assertTrue(new CommonPreferences(app).contains("LEARN_BASIC"));
        // After popping back, Learn is opened again so its rows are drawn from the stored flags.
        main.getSupportFragmentManager().popBackStackImmediate();
        main.findViewById(R.id.btn_more_learn_meditate).performClick();
        ContactUsTest.idle();
        // Index 2 of getCompoundDrawables is the right-hand drawable: present on the read Basics
        // row, absent on the unread Practice row.
        assertNotNull(((TextView) main.findViewById(R.id.btn_learn_basics)).getCompoundDrawables()[2]);
        assertNull(((TextView) main.findViewById(R.id.btn_learn_practice)).getCompoundDrawables()[2]);
        main.getSupportFragmentManager().popBackStackImmediate();

        // Fit on: the app asks Google's sign-in for the Fit scope (request 92); its grant turns the integration on
        Switch fit = main.findViewById(R.id.sw_more_fit);
        fit.performClick();
        Intent signIn = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SignInHubActivity.class.getName(), signIn.getComponent().getClassName());
        // A RESULT_OK with no data is enough for the switch to turn on.
        shadowOf(main).receiveResult(signIn, Activity.RESULT_OK, null);
        assertTrue(fit.isChecked());
        assertTrue(new CommonPreferences(app).getBoolean("GOOGLE_FIT_INTEGRATION_ENABLED"));
        // Once the grant is handled, the Fit progress indicator is gone.
        assertEquals(View.GONE, main.findViewById(R.id.pb_fit_progress).getVisibility());
    }
}
