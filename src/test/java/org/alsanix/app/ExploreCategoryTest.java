package org.alsanix.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.alsanix.app.view.activity.MainActivity;
import org.alsanix.app.view.activity.explore.FilterActivity;
import org.junit.Test;

/** Explore: a theme lists its episodes (a free user gets the upgrade row), and the filter narrows them by length. */
public class ExploreCategoryTest extends ExploreTest {
    @Test
    @Override
    public void explore() {
        MainActivity main = openExplore();
        ((RecyclerView) main.findViewById(R.id.rv_themes)).getChildAt(1).performClick();
        waitFor(() -> main.findViewById(R.id.rv_free_or_full_content) != null
                && ((RecyclerView) main.findViewById(R.id.rv_free_or_full_content)).getChildCount() > 0);
        // "Stress & Anxiety" in the theme's order; the row without text is the upgrade row
        RecyclerView list = main.findViewById(R.id.rv_free_or_full_content);
        // The fourth row is hidden from a free user behind the upgrade row, so it keeps its place
        // in the theme's order.
        assertEquals(Arrays.asList("Breath Reset", "Body Scan", null, "Anxiety Relief"), rows(list));
        // View type 4 at position 2 marks the upgrade row.
        assertEquals(4, list.getAdapter().getItemViewType(2));

        shadowOf(main).clickMenuItem(R.id.menu_filter);
        Intent toFilter = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(FilterActivity.class.getName(), toFilter.getComponent().getClassName());
        FilterActivity filter = (FilterActivity) StartDriver.launch(toFilter);
        waitFor(() -> ((RecyclerView) filter.findViewById(R.id.rv_filter_types)).getAdapter() != null);
        // The "over" toggle keeps only lengths over 10 minutes.
        filter.findViewById(R.id.tgl_filter_over).performClick();
        filter.findViewById(R.id.btn_filter_apply).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        // Robolectric does not return the filter's result to main, so it is handed over by hand.
        shadowOf(main).receiveResult(toFilter, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // over 10 minutes: Breath Reset (3 and 6 minutes) goes
        waitFor(() -> Arrays.asList("Body Scan", null, "Anxiety Relief").equals(rows(main.findViewById(R.id.rv_free_or_full_content))));
    }
}
