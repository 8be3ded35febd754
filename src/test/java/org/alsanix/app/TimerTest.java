package org.alsanix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.alsanix.app.common.VideoCacheHolder;
import org.alsanix.app.sbtviews.BoxedRoundedButton;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.content.ContentManager;
import org.alsanix.app.content.ContentManagerHolder;
import org.alsanix.app.journal.DeviceSessionCache;
import org.alsanix.app.service.TimerPlayerService;
import org.alsanix.app.view.activity.MainActivity;
import org.alsanix.app.view.activity.power_up.PowerUpActivity;
import org.alsanix.app.view.activity.session.FinitoActivity;
import org.alsanix.app.view.activity.session.TimerActivity;
import org.alsanix.app.view.activity.session.TimerPlayerActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job: the meditation timer, from the app's start, against the replacement
 * server; the sounds are served by a local media server (one second of silence).
 */
@RunWith(RobolectricTestRunner.class)
public class TimerTest extends StartedApp {
    /**
     * Started inside the test; stopMedia stops it after each run.
     */
    private HttpServer media;

    @After
    public void stopMedia() {
        media.stop(0);
    }

    @Test
    public void lockedSoundscapeOpensPaywallThenTimerRunsToItsEndIsLoggedAndOfferedNextTime() throws Exception {
        byte[] mp3 = Files.readAllBytes(Paths.get("stubs/data/media/silence.mp3"));
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the default.
        media = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        media.createContext("/", exchange -> {
            // Every path serves the same silent MP3 at its exact length, so the rain video and the
            // bell sound are that file too.
            exchange.sendResponseHeaders(200, mp3.length);
            exchange.getResponseBody().write(mp3);
            exchange.close();
        });
        media.start();
        String url = "http://127.0.0.1:" + media.getAddress().getPort() + "/";
        // The launcher runs to its main-screen intent. The main activity is built here so that its
        // controller can take new intents later.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, StartDriver.run(
                StartDriver.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())))).setup();
        StartDriver.run(main.get()); // the main screen settles (a free user is offered the paywall once)
        // Points the rain soundscape and the bell chime at the local media server; the content
        // manager picks the change up asynchronously.
        FirebaseDatabase.getInstance().getReference("content/soundscapes/ss-rain/audioMedia").setValue(url + "rain.mp3");
        FirebaseDatabase.getInstance().getReference("content/soundscapes/ss-rain/videoMedia").setValue(url + "rain.mp4");
        FirebaseDatabase.getInstance().getReference("content/chimes/ch-bell/media").setValue(url + "bell.mp3");
        ContentManager content = ContentManagerHolder.contentManager;
        // Waits until both new media URLs have reached the content manager, so the timer lists the
        // local ones.
        until(() -> content.getSoundscapes().stream().anyMatch(s -> (url + "rain.mp4").equals(s.getVideo()))
                && content.getChimes().stream().anyMatch(c -> (url + "bell.mp3").equals(c.getMedia())), 10);

        TimerActivity timer = (TimerActivity) openTimer(main);
        RecyclerView soundscapes = timer.findViewById(R.id.rv_shoundscape);
        RecyclerView chimes = timer.findViewById(R.id.rv_chime);
        // The lists bind their cells asynchronously, and cell() sees only the rows already laid
        // out.
        until(() -> cell(soundscapes, "Ocean") != null && cell(chimes, "Bell") != null, 10);

        // Ocean is for subscribers: a free user gets the paywall and nothing is downloaded
        cell(soundscapes, "Ocean").performClick();
        assertEquals(PowerUpActivity.class.getName(), next(timer, 10).getComponent().getClassName());
        // Checked by Ocean's media URL: nothing of it entered the timer cache.
        assertFalse(VideoCacheHolder.isCached(app, "https://media.alsanix.example/audio/ocean.mp3", "timer-cache"));

        SeekBar length = timer.findViewById(R.id.sb_meditation_length);
        // a shorter length keeps the nearest chime interval that still fits, not the halfway chime
        SeekBar interval = timer.findViewById(R.id.sb_chime_interval_value);
        length.setProgress(7); // 30 min: intervals up to 10 min
        timer.onStopTrackingTouch(length);
        // The interval bar's range follows the length only after the touch ends.
        until(() -> interval.getMax() == 7, 10);
        interval.setProgress(5); // 10 min
        timer.onStopTrackingTouch(interval);
        length.setProgress(3); // 5 min: intervals up to 2 min
        timer.onStopTrackingTouch(length);
        until(() -> interval.getMax() == 4, 10);
        assertEquals(2, interval.getProgress());
        // Progress 1 is the 2 minutes that the logged meditation's 120 seconds confirm.
        length.setProgress(1);
        timer.onStopTrackingTouch(length);
        cell(soundscapes, "Rain").performClick();
        // Choosing Rain downloads its video into the timer cache.
        until(() -> VideoCacheHolder.isCached(app, url + "rain.mp4", "timer-cache"), 10);
        cell(chimes, "Bell").performClick();
        BoxedRoundedButton start = timer.findViewById(R.id.bbtn_timer_boxed_start);
        // The start button shows only after the chosen media are cached.
        until(() -> VideoCacheHolder.isCached(app, url + "bell.mp3", "timer-cache") && start.getVisibility() == View.VISIBLE, 10);
        start.getButton().performClick();

        // Pressing start only records the player's intent, so the test launches the player itself.
        TimerPlayerActivity player = (TimerPlayerActivity) StartDriver.launch(next(timer, 10));
        Intent[] service = new Intent[1];
        // Robolectric only records service starts, so the test builds the service and gives it its
        // start command (flags 0, start id 1).
        until(() -> (service[0] = shadowOf(app).getNextStartedService()) != null, 10);
        Robolectric.buildService(TimerPlayerService.class, service[0]).create().startCommand(0, 1);
        PlayerView video = player.findViewById(R.id.sep_player_controls_video);
        until(() -> video.getPlayer() != null, 10);
        // uptimeMillis is Robolectric's clock, which only idleFor moves, so the difference counts
        // app time, not real time.
        long played = SystemClock.uptimeMillis();
        video.findViewById(R.id.exo_play).performClick();
        // 130 s of app time for a 120 s meditation.
        Intent finito = next(player, 130);
        // the whole length on the app's clock, though the looping soundscape restarts the timer as it plays
        assertTrue(SystemClock.uptimeMillis() - played >= 120_000);

        // The sync queue sends the timer's meditation under episode code "99999".
        JsonObject meditation = loggedMeditation(server, "99999");
        assertEquals("Meditation Timer", meditation.get("name").getAsString());
        // The planned length and the seconds done are both 120: the full 2 minutes counted as
        // completed.
        assertEquals(120, meditation.get("total_length").getAsLong());
        assertEquals(120, meditation.get("total_seconds").getAsLong());
        finished(finito, "Meditation Timer");

        // the last options are offered next time
        TimerActivity again = (TimerActivity) openTimer(main);
        RecyclerView soundscapes2 = again.findViewById(R.id.rv_shoundscape);
        RecyclerView chimes2 = again.findViewById(R.id.rv_chime);
        until(() -> cell(soundscapes2, "Rain") != null && cell(chimes2, "Bell") != null, 10);
        assertEquals(1, ((SeekBar) again.findViewById(R.id.sb_meditation_length)).getProgress());
        assertTrue(cell(chimes2, "Bell").isSelected());
        TextView rain = cell(soundscapes2, "Rain").findViewById(R.id.txt_soundscape_name);
        TextView none = cell(soundscapes2, "None").findViewById(R.id.txt_soundscape_name);
        // The chosen soundscape's name is drawn larger than an unchosen one's.
        assertTrue(rain.getTextSize() > none.getTextSize());
    }

    /** Opens the timer through its link: back to the main screen, whose Explore tab starts it. */
    private static Activity openTimer(ActivityController<MainActivity> main) {
        // The link first sends main an intent back to itself. Delivered through the controller, it
        // makes main start the timer.
        DeepLinks.routeDeepLink(main.get(), "sbtapp://dl-meditationtimer");
        main.newIntent(next(main.get(), 10));
        Intent timer = next(main.get(), 10);
        assertEquals(TimerActivity.class.getName(), timer.getComponent().getClassName());
        return StartDriver.launch(timer);
    }

    /** The next screen the given one starts, within the given seconds of the app's time. */
    static Intent next(Activity screen, int seconds) {
        Intent[] started = new Intent[1];
        // Returns the first started activity, whatever its type; each poll takes one from the
        // queue.
        until(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null, seconds);
        return started[0];
    }

    /** The finish screen that the intent opens: its title names the episode, and it offers next episodes. */
    static void finished(Intent finito, String name) {
        assertEquals(FinitoActivity.class.getName(), finito.getComponent().getClassName());
        Activity screen = StartDriver.launch(finito);
        RecyclerView episodes = screen.findViewById(R.id.rv_finito_episodes);
        // The offered episodes load asynchronously.
        until(() -> episodes.getAdapter() != null && episodes.getAdapter().getItemCount() > 0, 10);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.finito_title, name),
                ((TextView) screen.findViewById(R.id.txt_finito_title)).getText().toString());
        // left unopened: the reminders flow that the first finish offers on top, and for the timer a second finish
        // screen (its one-second test soundscape loops again before the finished player is destroyed, as Robolectric
        // does not destroy it)
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The completed meditation of the given episode code that the sync queue has sent to the server. */
    static JsonObject loggedMeditation(BackendServer server, String code) {
        // Needs the device session saved at start.
        long userId = new DeviceSessionCache(RuntimeEnvironment.getApplication()).load().getData().getAttributes().getUserId();
        JsonObject[] found = new JsonObject[1];
        until(() -> {
            // Every logged session is scanned on each poll, and the last completed match wins.
            for (JsonObject session : server.loggedSessions(userId)) {
                for (JsonElement m : session.getAsJsonObject("attributes").getAsJsonArray("logged-meditations-attributes")) {
                    JsonObject attributes = m.getAsJsonObject();
                    if (code.equals(attributes.get("code").getAsString()) && attributes.get("was_completed").getAsBoolean()) {
                        found[0] = attributes;
                    }
                }
            }
            return found[0] != null;
        }, 30);
        return found[0];
    }

    /** The cell of a list that shows the given text. */
    private static View cell(RecyclerView list, String text) {
        // Only the rows currently attached to the list are searched.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            // An exact text match, compared as characters whatever the text's span type.
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lets the app run (main looper, clock and background work) until the condition holds: the given seconds of
     * the app's time, and about ten of real time for the background work. */
    static void until(BooleanSupplier condition, int seconds) {
        boolean holds = condition.getAsBoolean();
        // At least 500 steps. seconds=10 gives 500 steps: 50 s of app time and 10 s of real sleep.
        // seconds=130 gives 1300 steps: 130 s of app time and 26 s of sleep.
        for (int i = 0; !holds && (i < seconds * 10 || i < 500); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            holds = condition.getAsBoolean();
        }
        assertTrue(holds);
    }
}
