package org.alsanix.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import org.alsanix.app.view.activity.MainActivity;
import org.alsanix.app.view.activity.power_up.PowerUpActivity;
import org.alsanix.app.view.activity.session.TimerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Explore: from the app's start, the Explore tab shows the catalogue's themes, banner and carousel. */
@RunWith(RobolectricTestRunner.class)
public class ExploreTest extends StartedApp {
    /**
     * Kept so that explore() can deliver the banner's deep link as a new intent.
     */
    ActivityController<MainActivity> mainController;

    /** Starts the app to its main screen, closes the upsell that check-in opens, and opens the Explore tab. */
    MainActivity openExplore() {
        mainController = startApp();
        MainActivity main = mainController.get();
        // The check-in opens the upsell on its own after the start; wait for it before going on.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent upsell = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PowerUpActivity.class.getName(), upsell.getComponent().getClassName());
        // Cancelling, as a user closing the upsell, brings the main screen back.
        shadowOf(main).receiveResult(upsell, Activity.RESULT_CANCELED, null);

        ((BottomNavigationView) main.findViewById(R.id.main_navigation_view)).setSelectedItemId(R.id.navigation_explore);
        waitFor(() -> main.findViewById(R.id.rv_themes) != null && ((RecyclerView) main.findViewById(R.id.rv_themes)).getChildCount() > 0);
        return main;
    }

    /** The first text of each row of a list (null for a row without text). */
    static List<String> rows(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(firstText(list.getChildAt(i)));
        }
        return names;
    }

    /**
     * Depth-first, the first visible, non-empty text view. Only the view's own visibility is
     * checked, not its parents'. Returns null when none is found.
     */
    static String firstText(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    @Test
    public void explore() {
        MainActivity main = openExplore();

        assertEquals(List.of("All sessions", "Stress & Anxiety", "Sleep", "Focus & Energy"), rows(main.findViewById(R.id.rv_themes)));
        // the sample's update: the timer banner in area 1, the "Start here" carousel in area 2
        View banner = main.findViewById(R.id.iv_banner_area1);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Sit in silence with your own timer", banner.getContentDescription());
        assertEquals("Start here", text(main.getWindow().getDecorView(), R.id.txt_carousel_area2));
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.rv_carousel_area2)).getAdapter().getItemCount());

        // the banner's link comes back to the main screen, whose Explore tab opens the meditation timer
        banner.performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        // The link goes back to the main screen, carried in EXTRA_DEEP_LINK.
        assertEquals("sbtapp://dl-meditationtimer", link.getStringExtra("EXTRA_DEEP_LINK"));
        // Delivered to the running main activity, as a returning link would be.
        mainController.newIntent(link);
        waitForStart(main, TimerActivity.class);
    }
}
