/*
 * Walks one free episode from the check-in pick to the end of its session: the detail's variation
 * rows, the player started through its service, the finish screen, the post check-in answers, then
 * the logged session as the app keeps it and as the server stores it, and last Explore's recents.
 * StartDriver.run moves a screen on and returns the intent it starts, which the next step
 * launches, so the screens run one after another on the test thread. pickFromCheckIn, tap and idle
 * are static helpers that EpisodeDetailTest also calls.
 */
package org.alsanix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.alsanix.app.adapter.ActivityDetailAdapter;
import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.content.ContentManagerHolder;
import org.alsanix.app.journal.CommonPreferences;
import org.alsanix.app.journal.DeviceSessionCache;
import org.alsanix.app.model.VariationItem;
import org.alsanix.app.sbtapi.model.content.Emotion;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;
import org.alsanix.app.sbtapi.model.logged_sessions.LoggedSession;
import org.alsanix.app.sbtviews.BoxedRoundedButton;
import org.alsanix.app.sbtviews.card_group.CardGroup;
import org.alsanix.app.service.PlayerService;
import org.alsanix.app.view.activity.emotion.SelectEmotionsActivity;
import org.alsanix.app.view.activity.session.ActivityDetailActivity;
import org.alsanix.app.view.activity.session.FinitoActivity;
import org.alsanix.app.view.activity.session.PlayerActivity;
import org.alsanix.app.view.activity.session.PostFinitoActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: an episode picked from the check-in results, its detail, its guided session and what follows it
 * (finish, post check-in), from the app's start against the replacement server. Body Scan's free
 * variations play one second of silence from stubs/data/media.
 */
@RunWith(RobolectricTestRunner.class)
public class GuidedSessionTest extends StartedApp {
    @Test
    public void checkInResultPlaysToItsEndThenFinishAndPostCheckInAreLogged() throws Exception {
        Activity main = startApp().get();
        new CommonPreferences(app).putBoolean("REMINDERS_FLOW_DISPLAYED", true);
        ActivityDetailActivity detail = (ActivityDetailActivity) StartDriver.launch(pickFromCheckIn(main, 0));
        assertEquals("Body Scan", ((TextView) detail.findViewById(R.id.txt_detail_title)).getText().toString());
        // Three rows: a header, then the variation rows; row 1 belongs to the presenter Ava, whose
        // first variation starts out selected.
        List<VariationItem> rows = ((ActivityDetailAdapter) ((RecyclerView) detail.findViewById(R.id.rv_detail_variations)).getAdapter()).getDetails();
        assertEquals(3, rows.size());
        assertEquals(VariationItem.TYPE_HEADER, rows.get(0).getType());
        assertEquals("Ava", rows.get(1).getPresenter().get().getName());
        assertTrue(rows.get(1).getVariations().get(0).isSelected());

        shadowOf(app).clearNextStartedActivities(); // the paywall the start offers (the start's own job)
        detail.findViewById(R.id.btn_detail_start).performClick();
        Intent playerIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), playerIntent.getComponent().getClassName());
        PlayerActivity player = (PlayerActivity) StartDriver.launch(playerIntent);
        // A one-element array lets the lambda keep the service intent it finds.
        Intent[] serviceIntent = new Intent[1];
        // the player's service (Google's advertising-id lookup may be started before it)
        waitFor(() -> (serviceIntent[0] = shadowOf(app).getNextStartedService()) != null
                && new ComponentName(app, PlayerService.class).equals(serviceIntent[0].getComponent()));
        // The service is built and started by hand with the same intent, as start id 1, so the
        // player can connect to it.
        Robolectric.buildService(PlayerService.class, serviceIntent[0]).create().startCommand(0, 1);
        PlayerView playerView = player.findViewById(R.id.pv_player);
        // The view gets its player only once the service is running; play is clicked after that.
        waitFor(() -> playerView.getPlayer() != null);
        player.findViewById(R.id.exo_play).performClick();

        // Runs the player until it moves on; the next screen must be Finito, carrying the
        // session's LogMeditationRequest as a parcel under EXTRA_DATA.
        Intent finitoIntent = StartDriver.run(player);
        assertEquals(FinitoActivity.class.getName(), finitoIntent.getComponent().getClassName());
        LogMeditationRequest meditation = Parcels.unwrap(finitoIntent.getParcelableExtra("EXTRA_DATA"));
        assertEquals("body-scan", meditation.getMeditationsAttributes().getCode());
        assertTrue(meditation.getMeditationsAttributes().isWasCompleted());

        Activity finito = StartDriver.launch(finitoIntent);
        assertEquals(app.getString(R.string.finito_title, "Body Scan"),
                ((TextView) finito.findViewById(R.id.txt_finito_title)).getText().toString());
        Intent postIntent = StartDriver.run(finito);
        assertEquals(PostFinitoActivity.class.getName(), postIntent.getComponent().getClassName());

        Activity post = StartDriver.launch(postIntent);
        ((CardGroup) post.findViewById(R.id.cg_post_physically_options)).getChildAt(1).performClick();
        ((CardGroup) post.findViewById(R.id.cg_post_mentally_options)).getChildAt(0).performClick();
        tap(post.findViewById(R.id.rbtn_post_add_emotions));
        Intent picker = shadowOf(post).getNextStartedActivity();
        assertEquals(SelectEmotionsActivity.class.getName(), picker.getComponent().getClassName());
        // The first emotion of the first group; its code is what the post tags must hold.
        Emotion calm = ContentManagerHolder.contentManager.getEmotionGroupsList().get(0).getEmotions().get(0);
        List<Emotion> picked = new ArrayList<>();
        picked.add(calm);
        // The picker's result is delivered directly, holding a one-emotion list under EXTRA_DATA.
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("EXTRA_DATA", Parcels.wrap(picked)));
        tap(post.findViewById(R.id.bbtn_post_boxed_finished));
        StartDriver.run(post);
        assertTrue(post.isFinishing());

        // The app's own record of the session, checked before the server's.
        LoggedSession loggedSession = MeditationSessionManager.getInstance().getRequestBody().getLoggedSession();
        assertEquals(1, loggedSession.getPostPhysicalStatus());
        assertEquals(0, loggedSession.getPostMentalStatus());
        assertEquals(calm.getCode(), loggedSession.getPostTags());

        long userId = new DeviceSessionCache(app).load().getData().getAttributes().getUserId();
        JsonObject[] logged = new JsonObject[1];
        // The first logged session may reach the server before the post answers do, so the wait
        // also requires post-tags and a completed first meditation.
        waitFor(() -> {
            List<JsonObject> sessions = server.loggedSessions(userId);
            logged[0] = sessions.isEmpty() ? null : sessions.get(0).getAsJsonObject("attributes");
            return logged[0] != null && logged[0].has("post-tags")
                    && logged[0].getAsJsonArray("logged-meditations-attributes").size() > 0
                    && logged[0].getAsJsonArray("logged-meditations-attributes").get(0).getAsJsonObject().get("was_completed").getAsBoolean();
        });
        // 1 comes from the check-in, where pickFromCheckIn picked child 1 in both steps.
        assertEquals(1, logged[0].get("physical-status").getAsInt());
        assertEquals(1, logged[0].get("post-physical-status").getAsInt());
        assertEquals(0, logged[0].get("post-mental-status").getAsInt());
        assertEquals(calm.getCode(), logged[0].get("post-tags").getAsString());
        assertEquals("body-scan", logged[0].getAsJsonArray("logged-meditations-attributes").get(0).getAsJsonObject().get("code").getAsString());

        // Explore's recents list what was played
        ((BottomNavigationView) main.findViewById(R.id.main_navigation_view)).setSelectedItemId(R.id.navigation_explore);
        // Recents is awaited until visible, since Explore fills it asynchronously.
        waitFor(() -> main.findViewById(R.id.btn_recents) != null && main.findViewById(R.id.btn_recents).getVisibility() == View.VISIBLE);
        tap(main.findViewById(R.id.btn_recents));
        waitFor(() -> main.findViewById(R.id.rv_last_content) != null
                && ((RecyclerView) main.findViewById(R.id.rv_last_content)).getChildCount() > 0);
        assertTrue(ExploreTest.rows(main.findViewById(R.id.rv_last_content)).contains("Body Scan"));
    }

    /** Answers the check-in (physically and mentally "Good", no emotions) and picks a result; returns the intent it starts. */
    static Intent pickFromCheckIn(Activity main, int result) {
        // Begins the check-in, skips the first step, answers two rating steps with option 1 each,
        // skips the emotions, waits for the results and clicks one.
        tap(main.findViewById(R.id.rbtn_checkin_begin_button));
        tap(main.findViewById(R.id.btn_checkin_skip_button));
        for (int step = 0; step < 2; step++) {
            ((ViewGroup) main.findViewById(R.id.cg_checkin_options)).getChildAt(1).performClick();
            tap(main.findViewById(R.id.bbtn_check_in_boxed_next));
        }
        tap(main.findViewById(R.id.btn_checkin_skip_button));
        // More than result children means the row exists; result 0 needs at least one.
        waitFor(() -> main.findViewById(R.id.rv_recommended_activities) != null
                && ((RecyclerView) main.findViewById(R.id.rv_recommended_activities)).getChildCount() > result);
        ((RecyclerView) main.findViewById(R.id.rv_recommended_activities)).getChildAt(result).performClick();
        return StartDriver.run(main);
    }

    /** Clicks as a user does, once the previous click has settled (ButterKnife drops clicks in between). */
    static void tap(View view) {
        idle(1);
        (view instanceof BoxedRoundedButton ? ((BoxedRoundedButton) view).getButton() : view).performClick();
        // Ten turns, at least 200 ms of real time, for the click's work to settle.
        idle(10);
    }

    /** Lets the main looper and the background work run for a while. */
    static void idle(int turns) {
        // Each turn runs the inherited idle, then sleeps 20 ms so background threads can post
        // their results.
        for (int i = 0; i < turns; i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set instead of dropping it.
                Thread.currentThread().interrupt();
            }
        }
    }
}
