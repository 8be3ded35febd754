/*
 * Plays a breathing session chosen on the setup screen. onCreate creates the presenter and passes
 * it the options and optional log unpacked from the intent. The presenter answers with
 * loadFinished, which sets up the speed bar and inserts a new BreatherView beneath the other
 * content, with the presenter as its listener. The play button asks the presenter to start, and
 * startFinished fades the view in and begins breathing. Speed changes are previewed while dragging
 * and applied on release; timerFinished lets the current cycle end, and playbackFinished moves to
 * the finish screen.
 */
package org.alsanix.app.view.activity.session;

import android.animation.Animator;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import org.parceler.Parcels;
import org.alsanix.app.R;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.model.BreatherOptions;
import org.alsanix.app.mvp.PresenterFactory;
import org.alsanix.app.breather.BreatherSessionPresenter;
import org.alsanix.app.breather.BreatherSessionView;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;
import org.alsanix.app.sbtviews.breather.BreatherMark;
import org.alsanix.app.sbtviews.breather.BreatherView;
import org.alsanix.app.view.activity.AbstractToolbarActivity;

public class BreatherPlayerActivity extends AbstractToolbarActivity implements BreatherSessionView, SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.txt_time_speed)
    TextView txtTimeSpeed;
    @BindView(R.id.sb_speed)
    SeekBar sbSpeed;
    @BindArray(R.array.breather_speed)
    String[] breatherSpeedList;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.ib_breather_play_control)
    ImageButton ibBreatherPlayControl;

    /**
     * Created in loadFinished and cleared in stopAndRemove, so it is null before loading and after
     * removal.
     */
    BreatherView playerView;
    BreatherSessionPresenter presenter;
    /**
     * True from the first user move of the speed bar until release; while it is set,
     * updateProgress leaves the label showing the speed.
     */
    private boolean seeking = false;

    private void attachPlayerView() {
        playerView = new BreatherView(this);
        // Inserted at index 0 so it sits beneath the other children; stopAndRemove relies on this
        // by removing index 0.
        flContent.addView(playerView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Entries of the speed array must parse as floats, or Float.parseFloat throws
     * NumberFormatException. The index must lie within the array, which the speed bar's max keeps
     * true.
     */
    private float speedAt(int index) {
        return Float.parseFloat(breatherSpeedList[index]);
    }

    @Override
    protected void initViews() {
        pendingRoute = "Breathing Timer Play Screen";
    }

    @OnClick(R.id.ib_breather_play_control)
    public void buttonStartEvent() {
        presenter.start();
    }

    @Override
    public void loadFinished(String startText, int speedPos, List<BreatherMark> cycleList, boolean playChime, String title) {
        sbSpeed.setOnSeekBarChangeListener(this);
        sbSpeed.setMax(breatherSpeedList.length - 1);
        sbSpeed.setProgress(speedPos);
        txtTimeSpeed.setText(startText);
        attachPlayerView();
        playerView.setMarks(cycleList);
        playerView.setSpeed(speedAt(speedPos));
        playerView.setPlayChime(playChime);
        // The presenter must implement BreatherView.BreatherListener, or this cast throws
        // ClassCastException.
        playerView.setListener((BreatherView.BreatherListener) presenter);
        setToolbarTitle(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_breather_player);
        showBackArrow(true);

        try {
            presenter = PresenterFactory.newPresenter(BreatherSessionPresenter.class, this);
            presenter.attachView(this);

            // A missing extras bundle throws inside this try and ends in the same logout path.
            // EXTRA_DATA2 is optional; without it, defaultLog stays null.
            BreatherOptions options = Parcels.unwrap(getIntent().getExtras().getParcelable("EXTRA_DATA"));
            LogMeditationRequest defaultLog = null;
            if (getIntent().getExtras().containsKey("EXTRA_DATA2")) {
                defaultLog = Parcels.unwrap(getIntent().getExtras().getParcelable("EXTRA_DATA2"));
            }
            presenter.loadContent(options, defaultLog);
        } catch(Exception e) {
            if(savedInstanceState != null) {
                FirebaseCrashlytics.getInstance().recordException(new Throwable("Error while try to restore the app."));
            } else {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            logout();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.player_activity_breather_timer, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The player view is stopped before the presenter releases this view.
            if (playerView != null) {
                playerView.stop();
            }
            presenter.detachView();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_finish) {
            DeepLinks.startMainActivity(this, true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Only user moves are previewed, so the setProgress in loadFinished leaves the time text
        // alone.
        if (b) {
            seeking = true;
            txtTimeSpeed.setTextColor(ContextCompat.getColor(this, R.color.timer_breather_option_speed));
            txtTimeSpeed.setText(String.format(getString(R.string.breather_speed_format), breatherSpeedList[i]));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // no-op
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // On release, the chosen index goes to the presenter and its speed to the player view. The
        // label then switches back to the remaining time in the time colour.
        presenter.changeSpeed(seekBar.getProgress());
        txtTimeSpeed.setTextColor(ContextCompat.getColor(this, R.color.timer_breather_option_time));
        txtTimeSpeed.setText(presenter.getLeftTime());
        if (playerView != null) {
            playerView.setSpeed(speedAt(seekBar.getProgress()));
        }
        seeking = false;
    }

    @Override
    public void playbackFinished(LogMeditationRequest defaultLog) {
        // The finish screen gets the log bundle, and this activity then closes with a transition,
        // so it is no longer in the back stack.
        DeepLinks.startActivityWithFlow(this, FinitoActivity.class, flowMode, 0, false, DeepLinks.createLogMeditationBundle(defaultLog));
        DeepLinks.finishWithTransition(this);
    }

    @Override
    public void startFinished() {
        // Fades to full opacity over 300 ms. The play button is hidden and breathing starts only
        // when the fade ends. onAnimationEnd also runs after a cancel, so alpha is set to 1 there
        // explicitly.
        playerView.animate().alpha(1f).setDuration(300).setInterpolator(new DecelerateInterpolator()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ibBreatherPlayControl.setVisibility(View.INVISIBLE);
                playerView.setAlpha(1f);
                playerView.startBreathing();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).start();
    }

    @Override
    public void stopAndRemove() {
        // Tears the view down in order: it stops, drops its marks and listener, the play button is
        // shown, and the view is removed from index 0.
        if (playerView != null) {
            playerView.stop();
            playerView.clearMarks();
            playerView.setListener(null);
            playerView.setAlpha(0.5f);
            ibBreatherPlayControl.setVisibility(View.VISIBLE);
            playerView = null;
            flContent.removeViewAt(0);
        }
    }

    @Override
    public void timerFinished() {
        txtTimeSpeed.setText(getString(R.string.timer_breather_default_time_value));
        // Lets the current breathing cycle finish instead of stopping at once.
        playerView.stopAfterCycle();
    }

    @Override
    public void updateProgress(String time) {
        // Skipped while dragging so the timer does not overwrite the speed preview.
        if (seeking) {
            return;
        }
        txtTimeSpeed.setText(time);
    }
}
