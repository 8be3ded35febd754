/*
 * Starts the app without a subscription, reaches Body Scan's detail through the check-in results,
 * and checks two rules. Tapping the 20-minute variation, a premium one, shows the premium snack,
 * leaves the variation unselected and starts no screen. The favourite menu item turns the
 * episode's favourite flag on and then off, both in the app and on the server, and Explore's
 * favourites list it while it is on. serverFavorite reads the server's API directly with the app's
 * stored token; variationCell and texts walk the view tree recursively.
 */
package org.alsanix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.journal.DeviceSessionCache;
import org.alsanix.app.journal.OauthTokenCache;
import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.sbtapi.model.content.Variation;
import org.alsanix.app.view.activity.session.ActivityDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The episode detail's rules, from the app's start without a subscription: a premium variation shows the
 * premium snack and opens no player; the favourite turns on and off on the server and shows in Explore's
 * favourites.
 */
@RunWith(RobolectricTestRunner.class)
public class EpisodeDetailTest extends StartedApp {
    @Test
    public void premiumVariationShowsTheSnackAndFavouriteTurnsOnAndOff() throws Exception {
        Activity main = startApp().get();
        // Result 0 is the first recommended row; the intent it starts is launched as the detail
        // screen.
        ActivityDetailActivity detail = (ActivityDetailActivity) StartDriver.launch(GuidedSessionTest.pickFromCheckIn(main, 0));
        // Clears what was started so far, so the null check below sees only what the premium tap
        // starts.
        shadowOf(app).clearNextStartedActivities();

        // 20 is the variation's length; the cell is found by the Variation held in its tag.
        View premium = variationCell(detail.findViewById(R.id.rv_detail_variations), 20);
        GuidedSessionTest.tap(premium);
        assertTrue(texts(detail.getWindow().getDecorView()).contains(app.getString(R.string.detail_premium_snack)));
        // The tag is the Variation model, so its selected flag shows the tap did not pick it.
        assertFalse(((Variation) premium.getTag()).isSelected());
        assertNull(shadowOf(app).getNextStartedActivity());

        // The test keeps this episode and polls its favourite flag after each menu click.
        Episode bodyScan = MeditationSessionManager.getInstance().getSelectedEpisode2();
        // The user id from the cached device session goes into the favourites URL.
        long userId = new DeviceSessionCache(app).load().getData().getAttributes().getUserId();
        shadowOf(detail).clickMenuItem(R.id.menu_favorite);
        // Both the app's flag and the server's record must turn on; either alone is not enough.
        waitFor(() -> bodyScan.isFavorite() && serverFavorite(userId, "body-scan"));

        ((BottomNavigationView) main.findViewById(R.id.main_navigation_view)).setSelectedItemId(R.id.navigation_explore);
        // The Explore tab builds its views asynchronously, so the button is awaited before the
        // tap.
        waitFor(() -> main.findViewById(R.id.btn_favorites) != null);
        GuidedSessionTest.tap(main.findViewById(R.id.btn_favorites));
        waitFor(() -> main.findViewById(R.id.rv_favorited_content) != null
                && ((RecyclerView) main.findViewById(R.id.rv_favorited_content)).getChildCount() > 0);
        assertTrue(texts(main.findViewById(R.id.rv_favorited_content)).contains("Body Scan"));

        // The same menu item again turns the favourite off, locally and on the server.
        shadowOf(detail).clickMenuItem(R.id.menu_favorite);
        waitFor(() -> !bodyScan.isFavorite() && !serverFavorite(userId, "body-scan"));
    }

    /** Whether the server holds the episode as a favourite of the user, as the API answers it. */
    private boolean serverFavorite(long userId, String code) {
        // Sends a GET with the stored Authorization value and returns the is-favorite flag of the
        // first entry in data whose meditation-code matches, or false when none does.
        try {
            // For user 7 this reads the server's base URL followed by api/users/7/favorites.
            HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "api/users/" + userId + "/favorites").openConnection();
            connection.setRequestProperty("Authorization", new OauthTokenCache(app).load().getAuthorization());
            try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                for (JsonElement favorite : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("data")) {
                    JsonObject attributes = favorite.getAsJsonObject().getAsJsonObject("attributes");
                    // An entry whose is-favorite is false counts as not a favourite, so the flag
                    // is returned rather than the entry's presence.
                    if (code.equals(attributes.get("meditation-code").getAsString())) {
                        return attributes.get("is-favorite").getAsBoolean();
                    }
                }
                return false;
            }
        } catch (IOException e) {
            // Rethrown unchecked, so the method declares no checked exception and fits inside a
            // waitFor condition.
            throw new UncheckedIOException(e);
        }
    }

    /** The length button of the variation with that length. */
    private static View variationCell(View view, int length) {
        // Depth-first search in child order; the first match wins and null means no cell of that
        // length.
        if (view.getTag() instanceof Variation && ((Variation) view.getTag()).getLength() == length) {
            return view;
        }
        // The condition tests for a ViewGroup on every turn, so a leaf view skips the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = variationCell(((ViewGroup) view).getChildAt(i), length);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Gathers the text of every TextView in the subtree, visible or not, in tree order.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
