/*
 * Shows a dim screen that closes itself after 10 seconds with RESULT_OK, or at once with
 * RESULT_CANCELED if the user taps the main layout. The caller can therefore tell a timeout from a
 * tap by the activity result.
 */
package org.alsanix.app.view.activity.check_in;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import java.util.Timer;
import java.util.TimerTask;

import org.alsanix.app.R;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.view.activity.BaseActivity;

public class DimEyesActivity extends BaseActivity {
    /**
     * A single Timer thread runs dismissTask, and cancelling the timer in onDestroy discards an
     * auto-dismiss that is still pending.
     */
    private Timer timer;

    private TimerTask dismissTask;

    @Override
    protected void initViews() {
        pendingRoute = "Dim Screen";
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dim_eyes);

        timer = new Timer();
        dismissTask = new AutoDismissTask();
        // One-shot delay of 10000 ms, so the task runs at most once.
        timer.schedule(dismissTask, 10000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    @OnClick(R.id.fl_dim_main_layout)
    public void tapEvent(final View view) {
        // The result is set before finishing so it is delivered with the finish.
        setResult(Activity.RESULT_CANCELED);
        DeepLinks.finishWithTransition(DimEyesActivity.this);
    }

    // Closes the screen with a positive result once the delay has passed without a tap.
    class AutoDismissTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer's thread, not the UI thread.
            setResult(Activity.RESULT_OK);
            DeepLinks.finishWithTransition(DimEyesActivity.this);
        }
    }
}
