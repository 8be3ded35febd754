package org.alsanix.app;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.alsanix.app.view.fragment.check_in.CheckInRecommendedFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The check-in with no emotion picked (Skip): recommendations for every free episode, four first, then See more. */
@RunWith(RobolectricTestRunner.class)
public class CheckInSkipTest extends CheckInDriver {

    @Test
    public void skippingTheEmotionsListsTheFreeEpisodesFourThenMore() {
        startApp();
        begin();
        click(R.id.btn_checkin_skip_button);
        // The logged physical-status 0 and mental-status 2 asserted at the end come from this
        // rating.
        rate(0, 2);
        click(R.id.btn_checkin_skip_button);

        waitFor(() -> content() instanceof CheckInRecommendedFragment && !rows().isEmpty());
        String seeMore = app.getString(R.string.check_in_recommended_see_more);
        assertEquals(Arrays.asList("Body Scan", "Breath Reset", "Anxiety Relief", "Gratitude", seeMore), rows());

        // See more: the episodes that were left, Deep Sleep (premium only) not among them
        row(4).performClick();
        // The list has grown to five plain rows once the See more row is gone.
        waitFor(() -> rows().size() == 5 && !rows().contains(seeMore));
        assertEquals(Arrays.asList("Body Scan", "Breath Reset", "Anxiety Relief", "Gratitude", "Focus Flow"), rows());

        waitFor(() -> "2".equals(logged("mental-status")));
        assertEquals("0", logged("physical-status"));
        // No emotion was picked, so the tags are logged as an empty string, not left out.
        assertEquals("", logged("tags"));
    }
}
