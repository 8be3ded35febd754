/*
 * Seeds the server with two logged sessions, posted straight to its API with the app's own stored
 * credentials. It then opens the Progress tab and checks what it displays against what the server
 * computed: one finished 10-minute Body Scan, the moods from both check-ins, three stickers and
 * four streak digits. Finally it opens the Stickers screen, finds the GOOD START sticker and
 * follows it to the sticker dialog. startMain is shared with ProgressOfflineTest.
 */
package org.alsanix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.List;

import org.alsanix.app.journal.DeviceSessionCache;
import org.alsanix.app.journal.OauthTokenCache;
import org.alsanix.app.view.dialog.StickerDialogActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: the Progress tab shows what the server computed from the logged sessions; Stickers shows the earned ones and opens one. */
@RunWith(RobolectricTestRunner.class)
public class ProgressTest {
    final Application app = RuntimeEnvironment.getApplication();
    BackendServer server;

    @After
    public void stopServer() {
        System.clearProperty("alsanix.server");
        server.stop();
    }

    @Test
    public void progressAndStickersAfterTwoCheckInsAndATimerSession() throws Exception {
        server = BackendServer.start();
        System.setProperty("alsanix.server", server.url());
        // The app must finish start-up first, since log reads the user id and token that start-up
        // stored.
        Activity main = startMain(app);
        // two check-ins on two days in a row, the second with a finished 10-minute session (on a plain Tuesday morning)
        OffsetDateTime now = OffsetDateTime.now();
        // A fixed local morning for the meditation, apart from the check-in times; the streak
        // figures below depend on both.
        OffsetDateTime tuesday = LocalDateTime.of(2026, 12, 8, 11, 0).atZone(ZoneId.systemDefault()).toOffsetDateTime();
        // Tags are comma-separated strings, and the OffsetDateTime values print in ISO-8601 form
        // inside the JSON.
        log("{\"started_at\":\"" + now.minusDays(1) + "\",\"tags\":\"anxious,stressed\",\"post_tags\":\"calm\"}");
        log("{\"started_at\":\"" + now + "\",\"tags\":\"anxious\",\"post_tags\":\"calm,happy\",\"logged_meditations_attributes\":"
                + "[{\"code\":\"body-scan\",\"started_at\":\"" + tuesday + "\",\"total_seconds\":600,\"was_completed\":true}]}");

        // the server awards three stickers for these, GOOD START (a first finished meditation) among them
        main.findViewById(R.id.navigation_progress).performClick();
        StartDriver.run(main);
        List<String> shown = JourneysTest.texts(main.getWindow().getDecorView());
        // 600 total seconds shows as 0:10:00; the four moods come from the tags of both check-ins.
        assertTrue(shown.toString(), shown.containsAll(List.of("0:10:00", "Body Scan", "Anxious", "Stressed", "Calm", "Happy", "3 STICKERS")));
        // the streak digits: meditation now and all-time (one day, last Tuesday), check-in all-time and now (two days running)
        assertEquals(List.of("0", "1", "2", "2"), List.of(digit(main, R.id.txt_progress_daily_streaks_current_meditation_dig_1),
                digit(main, R.id.txt_progress_daily_streaks_alltime_meditation_dig_1),
                digit(main, R.id.txt_progress_daily_streaks_alltime_checkin_dig_1),
                digit(main, R.id.txt_progress_daily_streaks_current_checkin_dig_1)));

        main.findViewById(R.id.fl_progress_total_stickers).performClick();
        StartDriver.run(main);
        RecyclerView stickers = main.findViewById(R.id.rv_stickers_content);
        View goodStart = null;
        // Scans only the sticker rows currently attached to the RecyclerView.
        for (int i = 0; i < stickers.getChildCount(); i++) {
            if (JourneysTest.texts(stickers.getChildAt(i)).contains("GOOD START")) goodStart = stickers.getChildAt(i);
        }
        goodStart.performClick();
        // Tapping a sticker starts StickerDialogActivity, which is launched so its text can be
        // read.
        Intent dialog = StartDriver.run(main);
        assertEquals(StickerDialogActivity.class.getName(), dialog.getComponent().getClassName());
        Activity sticker = StartDriver.launch(dialog);
        assertTrue(JourneysTest.texts(sticker.getWindow().getDecorView()).contains("COMPLETE YOUR FIRST MEDITATION"));
    }

    static Activity startMain(Application app) {
        Activity splash = StartDriver.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity main = StartDriver.launch(StartDriver.run(splash));
        StartDriver.run(main);
        return main;
    }

    static String digit(Activity main, int id) {
        return ((android.widget.TextView) main.findViewById(id)).getText().toString();
    }

    /** Logs a session for the app's user on the server, as the app's sync does. */
    void log(String session) throws Exception {
        // The user id the app cached from its session, so the posted sessions belong to the
        // signed-in user.
        long userId = new DeviceSessionCache(app).load().getData().getAttributes().getUserId();
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "api/users/" + userId + "/logged_sessions").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The Authorization header value comes from the app's stored OAuth token.
        c.setRequestProperty("Authorization", new OauthTokenCache(app).load().getAuthorization());
        try (OutputStream out = c.getOutputStream()) {
            // The session object is wrapped under logged_session, the shape the endpoint takes.
            out.write(("{\"logged_session\":" + session + "}").getBytes(StandardCharsets.UTF_8));
        }
        // 201 Created confirms the server stored the session before the screen is opened.
        assertEquals(201, c.getResponseCode());
    }
}
