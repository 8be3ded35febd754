package org.alsanix.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

import java.util.Arrays;

import org.alsanix.app.view.activity.check_in.DimEyesActivity;
import org.alsanix.app.view.activity.session.ActivityDetailActivity;
import org.alsanix.app.view.fragment.check_in.CheckInRecommendedFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job: the check-in wizard from the home tab, two emotions picked, to the server's recommendations and the logged session. */
@RunWith(RobolectricTestRunner.class)
public class CheckInWizardTest extends CheckInDriver {

    @Test
    public void twoEmotionsGetTheServersRecommendationsAndTheSessionReachesTheServer() {
        startApp();
        begin();
        click(R.id.rbtn_checkin_step1_dim_button);
        ShadowActivity.IntentForResult dim = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(DimEyesActivity.class.getName(), dim.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(dim.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(150, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        click(R.id.bbtn_check_in_boxed_next);
        rate(1, 3);
        pickEmotions("Anxious", "Stressed");
        click(R.id.bbtn_check_in_boxed_find_activities);

        waitFor(() -> content() instanceof CheckInRecommendedFragment && !rows().isEmpty());
        // the server files Breath Reset under both emotions, Anxiety Relief and Body Scan under one each
        assertEquals(Arrays.asList("Breath Reset", "Anxiety Relief", "Body Scan", app.getString(R.string.check_in_recommended_see_all)), rows());

        // the session with its states and emotions went through the sync queue to the server
        waitFor(() -> "anxious,stressed".equals(logged("tags")));
        assertEquals("1", logged("physical-status"));
        assertEquals("3", logged("mental-status"));

        // an episode opens its detail screen
        row(0).performClick();
        idle();
        assertEquals(ActivityDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

}
