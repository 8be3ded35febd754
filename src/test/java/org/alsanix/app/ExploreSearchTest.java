/*
 * Opens Explore, types into its search view and checks that a two-letter query leaves the results
 * empty and hidden, while a three-letter one lists the single matching episode, whose row opens
 * the detail screen.
 */
package org.alsanix.app;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.alsanix.app.view.activity.MainActivity;
import org.alsanix.app.view.activity.session.ActivityDetailActivity;
import org.junit.Test;

/** Search: the Explore tab's search finds episodes by title from three letters on; a result opens its detail screen. */
public class ExploreSearchTest extends ExploreTest {
    @Test
    @Override
    public void explore() {
        MainActivity main = openExplore();
        main.findViewById(R.id.btn_search).performClick();
        waitFor(() -> main.findViewById(R.id.searchView) != null);
        SearchView search = main.findViewById(R.id.searchView);
        // The results list is taken by position, as the third child of the search view's parent.
        RecyclerView results = (RecyclerView) ((ViewGroup) search.getParent()).getChildAt(2);

        // two letters: no search
        search.setQuery("sl", false);
        idle();
        assertEquals(0, results.getAdapter().getItemCount());
        assertEquals(View.GONE, results.getVisibility());

        search.setQuery("sle", false);
        // Results arrive asynchronously, so this waits for them.
        waitFor(() -> List.of("Deep Sleep").equals(rows(results)));

        results.getChildAt(0).performClick();
        waitForStart(main, ActivityDetailActivity.class);
    }
}
