/*
 * Runs the whole account lifecycle as a single Robolectric scenario against a BackendServer that
 * is started once per class. The steps share state and must run in order: the same account and the
 * same anonymous user id carry from sign up through sign in. startApp drives the app from splash
 * to main, openAccount reaches the account form through the More tab, and click, type and await
 * stand in for the user. Each step checks the app's stored preferences, token and session caches,
 * or the server's records, or queries the server directly over HTTP.
 */
package org.alsanix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import backend.BackendServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.alsanix.app.journal.CommonPreferences;
import org.alsanix.app.journal.DeviceSessionCache;
import org.alsanix.app.journal.OauthTokenCache;
import org.alsanix.app.view.activity.MainActivity;
import org.alsanix.app.view.activity.account.ChangePasswordActivity;
import org.alsanix.app.view.activity.account.ForgotPasswordActivity;
import org.alsanix.app.view.activity.power_up.PowerAccountActivity;
import org.alsanix.app.view.activity.splash.SplashActivity;
import org.alsanix.app.view.fragment.account.SignInSignUpFragment;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job [O]: sign up, log out, sign in, change and reset the password, and an account made during a
 * purchase, from the app's start against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The same address is used for sign up, sign in, the server lookup and the password reset.
     */
    private static final String EMAIL = "ann@example.com";

    private final Application app = RuntimeEnvironment.getApplication();
    private static BackendServer server;

    /** The app reads the server's address when it starts, before a test's own set-up runs. */
    @BeforeClass
    public static void startServer() {
        server = BackendServer.start();
        System.setProperty("alsanix.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so later test classes do not inherit the address of a stopped server.
        System.clearProperty("alsanix.server");
    }

    @Test
    public void signUpLogOutSignInChangeAndResetThePasswordThenSignUpDuringAPurchase() throws IOException {
        MainActivity main = startApp();
        // Recorded before sign up, because signing up should turn this anonymous user into the
        // named account rather than make a new id.
        long anonymousUser = userId();
        View screen = openAccount(main);

        signUp(screen, "Ann", EMAIL, "secret1");
        // Sign up completes in background work, so the test waits for the logout button to appear
        // rather than checking at once.
        await(() -> screen.findViewById(R.id.btn_signup_logout).getVisibility() == View.VISIBLE);
        JsonObject user = server.user(EMAIL);
        assertEquals(anonymousUser, user.get("id").getAsLong());
        assertFalse(user.getAsJsonObject("attributes").get("anonymous").getAsBoolean());
        assertEquals(EMAIL, new CommonPreferences(app).getString("USER_EMAIL_KEY"));
        assertEquals(anonymousUser, userId());
        await(() -> "Ann".equals(text(screen, R.id.edt_first_name_signup)));

        click(screen, R.id.btn_signup_logout);
        // Token removal is awaited; once it is gone, the session cache and the stored email are
        // checked directly.
        await(() -> !new OauthTokenCache(app).exists());
        assertFalse(new DeviceSessionCache(app).exists());
        assertNull(new CommonPreferences(app).getString("USER_EMAIL_KEY"));
        // Logging out restarts at the splash screen; after the restart the app gets a fresh
        // anonymous user, whose id differs from the first.
        main = startApp(started(SplashActivity.class));
        assertNotEquals(anonymousUser, userId());

        View again = openAccount(main);
        click(again, R.id.txt_signup_title);
        type(again, R.id.edt_password_signin, "secret1");
        // With the email still empty, a password alone does not make the sign-in button clickable.
        assertFalse(again.findViewById(R.id.rbtn_signin_button).isClickable());
        type(again, R.id.edt_email_signin, EMAIL);
        type(again, R.id.edt_password_signin, "wrong-password");
        click(again, R.id.rbtn_signin_button);
        // A wrong password shows the sign-in error dialog and leaves no email stored.
        await(() -> app.getString(R.string.error_sign_in).equals(alert()));
        assertNull(new CommonPreferences(app).getString("USER_EMAIL_KEY"));

        type(again, R.id.edt_password_signin, "secret1");
        click(again, R.id.rbtn_signin_button);
        await(() -> EMAIL.equals(new CommonPreferences(app).getString("USER_EMAIL_KEY")));
        // Signing in returns the device to the first user's id, not the anonymous id it got after
        // logout.
        assertEquals(anonymousUser, userId());
        await(() -> EMAIL.equals(text(again, R.id.edt_email_signup)));
        main.<BottomNavigationView>findViewById(R.id.main_navigation_view).setSelectedItemId(R.id.navigation_more);
        idle();
        assertTrue(text(main.getWindow().getDecorView(), R.id.btn_more_signin_signup).endsWith(EMAIL));

        View account = openAccount(main);
        click(account, R.id.btn_signup_change_pass);
        // started consumes started intents up to the change-password screen, and
        // StartDriver.launch builds that screen from its intent.
        Activity change = StartDriver.launch(started(ChangePasswordActivity.class));
        View form = change.getWindow().getDecorView();
        type(form, R.id.edt_old_password, "not-my-password");
        type(form, R.id.edt_new_password, "secret2");
        click(form, R.id.rbtn_change_change);
        await(() -> app.getString(R.string.error_change_password).equals(alert()));
        type(form, R.id.edt_old_password, "secret1");
        click(form, R.id.rbtn_change_change);
        await(change::isFinishing);
        // Checked on the server directly: the new password now grants a token (200) and the old
        // one is refused (400).
        assertEquals(200, passwordGrant(EMAIL, "secret2"));
        assertEquals(400, passwordGrant(EMAIL, "secret1"));

        // Reuses the account view that was open before the change-password screen.
        click(account, R.id.btn_signup_logout);
        await(() -> !new OauthTokenCache(app).exists());
        main = startApp(started(SplashActivity.class));
        View signIn = openAccount(main);
        click(signIn, R.id.txt_signup_title);
        click(signIn, R.id.btn_signin_forgot);
        Activity forgot = StartDriver.launch(started(ForgotPasswordActivity.class));
        View reset = forgot.getWindow().getDecorView();
        click(reset, R.id.rbtn_forgot_send);
        // Read right after the click, with no await: an empty email is rejected before any server
        // call.
        assertEquals(app.getString(R.string.error_invalid_email), alert());
        type(reset, R.id.edt_forgot_email, EMAIL);
        click(reset, R.id.rbtn_forgot_send);
        await(forgot::isFinishing);
        // The server's first stored reset token must carry this email.
        assertEquals(EMAIL, server.passwordResetTokens().get(0).getAsJsonObject("attributes").get("email").getAsString());

        // an account made during a purchase (the paywall opens this screen for a result)
        Activity power = StartDriver.launch(new Intent(app, PowerAccountActivity.class));
        signUp(power.getWindow().getDecorView(), "Cy", "cy@example.com", "secret1");
        await(power::isFinishing);
        // The paywall's sign-up screen returns RESULT_OK and stores the new account's email.
        assertEquals(Activity.RESULT_OK, shadowOf(power).getResultCode());
        assertEquals("cy@example.com", new CommonPreferences(app).getString("USER_EMAIL_KEY"));
    }

    private MainActivity startApp() {
        return startApp(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the app with the intent, from the splash screen to the main screen. */
    private MainActivity startApp(Intent intent) {
        // Discards intents already queued so that started() only sees later starts. In
        // startApp(started(...)) the argument is found before this drain runs.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens started before this start
        }
        // Launches the splash screen, runs it until it starts the next screen, then launches that
        // intent as the main screen.
        return (MainActivity) StartDriver.launch(StartDriver.run(StartDriver.launch(intent)));
    }

    /** Opens the account screen from the More tab, as the user does. */
    private View openAccount(MainActivity main) {
        main.<BottomNavigationView>findViewById(R.id.main_navigation_view).setSelectedItemId(R.id.navigation_more);
        idle();
        click(main.getWindow().getDecorView(), R.id.btn_more_signin_signup);
        // The cast fails if the More tab's button put any other fragment in content_layout.
        SignInSignUpFragment fragment = (SignInSignUpFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        return fragment.getView();
    }

    private void signUp(View screen, String name, String email, String password) {
        type(screen, R.id.edt_first_name_signup, name);
        type(screen, R.id.edt_email_signup, email);
        type(screen, R.id.edt_password_signup, password);
        click(screen, R.id.rbtn_signup_button);
    }

    /** The app's first start of a screen of this type (it may start others meanwhile). */
    private Intent started(Class<? extends Activity> screen) {
        // Intents ahead of the match are consumed and lost, so a later lookup only sees starts
        // after it.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    private long userId() {
        // Read from the stored device session, so it reflects whichever user the app currently
        // holds.
        return new DeviceSessionCache(app).load().getData().getAttributes().getUserId();
    }

    private int passwordGrant(String email, String password) throws IOException {
        // setDoOutput makes this a POST, and only the status code is read; the email and password
        // are inserted without JSON escaping, so they must contain no quote or backslash.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "oauth/token").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"grant_type\":\"password\",\"username\":\"" + email + "\",\"password\":\"" + password + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        return connection.getResponseCode();
    }

    /** Taps the view; ButterKnife's click listeners take the next tap only once the main looper has run. */
    private static void click(View screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The message of the dialog last shown. */
    private static String alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null while no dialog has been shown; otherwise the text of the dialog's standard message
        // view.
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void idle() {
        // Runs the main-looper tasks that are due now, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the app (main looper and its background work) until the condition holds, or fails after a few seconds. */
    private static void await(BooleanSupplier condition) {
        // Up to 200 rounds, each advancing the looper clock 100 ms and sleeping 20 ms of real time
        // for background threads: at most 20 s of looper time and a few seconds of real time.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("the app did not get there");
    }
}
