package org.alsanix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.alsanix.app.journal.DeviceSessionCache;
import org.alsanix.app.sbtviews.BoxedRoundedButton;
import org.alsanix.app.sbtviews.card_group.CardGroup;
import org.alsanix.app.sbtviews.tab_with_indicator.EmotionsTabImageView;
import org.alsanix.app.view.activity.MainActivity;
import org.alsanix.app.view.activity.emotion.SelectEmotionsActivity;
import org.alsanix.app.view.activity.power_up.PowerUpActivity;
import org.alsanix.app.view.fragment.CheckInFragment;
import org.alsanix.app.view.fragment.check_in.CheckInStep1Fragment;
import org.alsanix.app.view.fragment.check_in.CheckInStep2Fragment;
import org.alsanix.app.view.fragment.check_in.CheckInStep3Fragment;
import org.alsanix.app.view.fragment.check_in.CheckInStep4Fragment;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Drives the check-in wizard from the app's start, as a user does: the steps shared by the check-in tests. */
public abstract class CheckInDriver {
    final Application app = RuntimeEnvironment.getApplication();
    static BackendServer server;
    MainActivity main;

    /** The server setting is read when the app builds its clients, in its onCreate: set it before the app starts. */
    @BeforeClass
    public static void startServer() {
        server = BackendServer.start();
        System.setProperty("alsanix.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("alsanix.server");
        server.stop();
    }

    void startApp() {
        Activity splash = StartDriver.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        main = (MainActivity) StartDriver.launch(StartDriver.run(splash));
        // The check-in screen is the main screen's first content.
        waitFor(() -> content() instanceof CheckInFragment);
        // the upsell to the paywall for non-subscribers; closed
        ShadowActivity.IntentForResult upsell = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PowerUpActivity.class.getName(), upsell.intent.getComponent().getClassName());
        // Answered with RESULT_CANCELED, as when the user closes the paywall.
        shadowOf(main).receiveResult(upsell.intent, Activity.RESULT_CANCELED, null);
        idle();
    }

    void begin() {
        main.findViewById(R.id.rbtn_checkin_begin_button).performClick();
        waitFor(() -> content() instanceof CheckInStep1Fragment);
    }

    /** Picks the physical, then the mental state. */
    void rate(int physically, int mentally) {
        waitFor(() -> content() instanceof CheckInStep2Fragment);
        ((CardGroup) main.findViewById(R.id.cg_checkin_options)).getChildAt(physically).performClick();
        click(R.id.bbtn_check_in_boxed_next);
        waitFor(() -> content() instanceof CheckInStep3Fragment);
        ((CardGroup) main.findViewById(R.id.cg_checkin_options)).getChildAt(mentally).performClick();
        click(R.id.bbtn_check_in_boxed_next);
        waitFor(() -> content() instanceof CheckInStep4Fragment);
    }

    /** Opens the emotion picker from step 4 and taps the named emotions, those of the first group, then the second's. */
    SelectEmotionsActivity tapEmotions(String... names) {
        click(R.id.rbtn_checkin_step4_add_emotions);
        // The picker is built from the intent main started for a result. It is only peeked, so
        // bringBack can still take it.
        SelectEmotionsActivity picker = Robolectric.buildActivity(SelectEmotionsActivity.class,
                shadowOf(main).peekNextStartedActivityForResult().intent).setup().get();
        waitFor(() -> picker.findViewById(R.id.ll_loading).getVisibility() == View.GONE);
        RecyclerView emotions = picker.findViewById(R.id.rv_emotions);
        // Two emotion groups, each on its own tab. A name missing from a group is skipped there,
        // and one found in both is tapped in both.
        for (int group = 0; group < 2; group++) {
            ((EmotionsTabImageView) picker.findViewById(R.id.ti_emotions)).setSelectionByIndex(group);
            idle();
            waitFor(() -> emotions.getChildCount() > 0);
            for (String name : names) {
                // Only laid-out cells are searched: getChildCount counts the rows on screen, not
                // all items.
                for (int i = 0; i < emotions.getChildCount(); i++) {
                    View cell = emotions.getChildAt(i);
                    if (name.contentEquals(((TextView) cell.findViewById(R.id.txt_description)).getText())) {
                        cell.performClick();
                        idle();
                    }
                }
            }
        }
        return picker;
    }

    /** Done on the picker: the picked emotions come back to step 4, a chip each and the footer that adds more. */
    void bringBack(SelectEmotionsActivity picker, int picked) {
        // Taken before Done, so the picker's result is delivered against the intent main started.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        ((BoxedRoundedButton) picker.findViewById(R.id.bbtn_select_emotions_boxed_done)).getButton().performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
        // One chip per emotion plus the footer: picking 3 gives 4 items.
        assertEquals(picked + 1, ((RecyclerView) main.findViewById(R.id.rv_selected_emotions)).getAdapter().getItemCount());
    }

    Fragment content() {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_layout);
    }

    void click(int id) {
        View view = main.findViewById(id);
        (view instanceof BoxedRoundedButton ? ((BoxedRoundedButton) view).getButton() : view).performClick();
        idle();
    }

    /** The titles of the recommended rows (episodes, then the See more / See all footer), as the list's adapter shows them. */
    List<String> rows() {
        List<String> rows = new ArrayList<>();
        RecyclerView list = main.findViewById(R.id.rv_recommended_activities);
        // Empty while the list is missing or has no adapter yet.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View row = row(i);
            TextView title = row.findViewById(R.id.txt_title_activity);
            // Episode rows have a title; the footer has only its footer text.
            rows.add((title != null ? title : (TextView) row.findViewById(R.id.txt_footer_text)).getText().toString());
        }
        return rows;
    }

    /** The recommended row at the index, made and bound by the list's adapter. */
    View row(int index) {
        RecyclerView list = main.findViewById(R.id.rv_recommended_activities);
        // Rows are made and bound through the adapter directly, so rows off screen are read too.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(index));
        list.getAdapter().bindViewHolder(row, index);
        return row.itemView;
    }

    /** An attribute of the one session that the server holds for the app's user, null before it has one. */
    String logged(String name) {
        List<JsonObject> sessions = server.loggedSessions(new DeviceSessionCache(app).load().getData().getAttributes().getUserId());
        // More than one session would make the answer ambiguous, so that fails.
        assertTrue(sessions.size() <= 1);
        JsonElement value = sessions.isEmpty() ? null : sessions.get(0).getAsJsonObject("attributes").get(name);
        // A missing attribute and a JSON null both read as null.
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper while the app's background work goes on, until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        // Up to 300 rounds of 50 ms looper time and a 20 ms real sleep, about 6 s of real time.
        // The assertion after the loop then reports the timeout.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
