package org.alsanix.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Vibrator;
import android.widget.TextView;

import java.util.Arrays;

import org.alsanix.app.common.AlertHelper;
import org.alsanix.app.view.activity.check_in.DimEyesActivity;
import org.alsanix.app.view.activity.emotion.SelectEmotionsActivity;
import org.alsanix.app.view.activity.session.ActivityDetailActivity;
import org.alsanix.app.view.fragment.check_in.CheckInRecommendedFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Job: the check-in wizard from the home tab, five emotions picked (a sixth refused), to the server's recommendations and the logged session. */
@RunWith(RobolectricTestRunner.class)
public class CheckInWizardTest extends CheckInDriver {

    @Test
    public void fiveEmotionsAndARefusedSixthGetTheServersRecommendationsAndTheSessionReachesTheServer() {
        startApp();
        begin();
        click(R.id.rbtn_checkin_step1_dim_button);
        ShadowActivity.IntentForResult dim = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(DimEyesActivity.class.getName(), dim.intent.getComponent().getClassName());
        // Hands the dim-eyes result back by hand, since Robolectric does not return results
        // between activities.
        shadowOf(main).receiveResult(dim.intent, Activity.RESULT_OK, null);
        idle();
        // Coming back from dim eyes with RESULT_OK vibrates the device for 150 ms.
        assertEquals(150, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        click(R.id.bbtn_check_in_boxed_next);
        // The logged physical-status 1 and mental-status 3 below come from this rating.
        rate(1, 3);
        // Six emotions are tapped in this order; Anxious, the sixth, is the refused one.
        SelectEmotionsActivity picker = tapEmotions("Happy", "Grateful", "Calm", "Tired", "Stressed", "Anxious");
        // five is the limit: the sixth is refused with the picker's alert, shown on the main thread
        waitFor(AlertHelper::isShowing);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.error_too_many_emotions_title), text(alert, androidx.appcompat.R.id.alertTitle));
        assertEquals(app.getString(R.string.error_too_many_emotions_message), text(alert, android.R.id.message));
        alert.dismiss();
        bringBack(picker, 5);
        click(R.id.bbtn_check_in_boxed_find_activities);

        waitFor(() -> content() instanceof CheckInRecommendedFragment && !rows().isEmpty());
        // the server files Gratitude and Body Scan under three of the emotions, Focus Flow and Breath Reset under one each
        // (Deep Sleep, under Tired, is premium only)
        assertEquals(Arrays.asList("Gratitude", "Body Scan", "Focus Flow", "Breath Reset", app.getString(R.string.check_in_recommended_see_all)), rows());

        // the session with its states and emotions went through the sync queue to the server
        waitFor(() -> logged("tags") != null);
        // Emotion codes are lower case, comma separated, in tap order, without the refused sixth.
        assertEquals("happy,grateful,calm,tired,stressed", logged("tags"));
        assertEquals("1", logged("physical-status"));
        assertEquals("3", logged("mental-status"));

        // an episode opens its detail screen
        row(0).performClick();
        idle();
        // The click opens the detail without a result, so it shows as a plain started activity.
        assertEquals(ActivityDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Reads a text view of the dialog by id. It fails with a ClassCastException or
     * NullPointerException if the id is not a TextView in that dialog.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
