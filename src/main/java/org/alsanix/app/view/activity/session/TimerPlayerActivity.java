/*
 * Plays a timer session set up on TimerActivity, which passes TimerOptions and an optional
 * LogMeditationRequest as Parcels-wrapped extras. onCreate hands both to the presenter. The
 * presenter answers with loadFinished, which attaches the player and sets the labels and route. It
 * then calls updateProgress to move the time label and bar, and playbackFinished when the session
 * ends. Ending opens FinitoActivity with the log request, while the menu's finish item goes to the
 * main activity instead.
 */
package org.alsanix.app.view.activity.session;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.parceler.Parcels;
import org.alsanix.app.R;
import org.alsanix.app.common.AlertHelper;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.mvp.PresenterFactory;
import org.alsanix.app.breather.PlayerCallbacks;
import org.alsanix.app.breather.TimerPresenterContract;
import org.alsanix.app.model.TimerOptions;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;
import org.alsanix.app.view.activity.AbstractToolbarActivity;

public class TimerPlayerActivity extends AbstractToolbarActivity implements PlayerCallbacks {

	@BindView(R.id.dtb_progress)
	DefaultTimeBar edtProgress;
	@BindView(R.id.ll_timer_controls)
	LinearLayout llTimerControls;
	/**
	 * Created in onCreate; null if creation threw, which onDestroy checks.
	 */
	TimerPresenterContract presenter;
	@BindView(R.id.sep_player_controls_video)
	PlayerView playerViewVideo;
	@BindView(R.id.txt_time_current)
	TextView txtTimeCurrent;
	@BindView(R.id.txt_time_total)
	TextView txtTimeTotal;

	/**
	 * Left empty; pendingRoute is set later in loadFinished from the presenter's route.
	 */
	@Override
	protected void initViews() {

	}

	@Override
	public void loadFinished(String title, SimpleExoPlayer player,
			String totalTime, String currentTime, long totalTimeLong, String routeToLoad, Object[] routArgs) {

		playerViewVideo.setPlayer(player);
		setTitle(title);
		txtTimeTotal.setText(totalTime);
		txtTimeCurrent.setText(currentTime);
		// The bar restarts at 0 with totalTimeLong as its full length; updateProgress later moves
		// it in the same units.
		edtProgress.setPosition(0);
		edtProgress.setDuration(totalTimeLong);
		// The route and its arguments come from the presenter and are applied by loadRoute.
		flowArgs = routArgs;
		pendingRoute = routeToLoad;
		loadRoute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_timer_player);
		// Disabled so the user cannot seek; only updateProgress moves the bar.
		edtProgress.setEnabled(false);
		try {
			presenter = PresenterFactory.newPresenter(TimerPresenterContract.class, this);
			presenter.attachView(this);
			// Any failure in this block, including missing extras, goes to the catch below, which
			// records it and logs the user out.
			Parcelable extra = getIntent().getExtras().getParcelable("EXTRA_DATA");

			TimerOptions listeningOptions = Parcels.unwrap(extra);
			// EXTRA_DATA2 is optional; without it the presenter receives a null request.
			LogMeditationRequest logMeditationRequest = getIntent().getExtras().containsKey("EXTRA_DATA2")
					? (LogMeditationRequest) Parcels.unwrap(getIntent().getExtras().getParcelable("EXTRA_DATA2"))
					: null;

			presenter.loadContent(listeningOptions, logMeditationRequest);

		} catch (Exception ex) {
			if (savedInstanceState != null) {
				FirebaseCrashlytics.getInstance().recordException(new Throwable("Error while try to restore the app."));
			} else {
				FirebaseCrashlytics.getInstance().recordException(ex);
			}
			logout();
		}

		showBackArrow(true);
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
			presenter.detachView();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Finish leaves the session for the main activity instead of going to FinitoActivity.
		if (id == R.id.menu_finish) {
			DeepLinks.startMainActivity(this, true);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void playbackFinished(LogMeditationRequest request) {
		// The request from the presenter is forwarded to FinitoActivity inside a log-meditation
		// bundle, with request code 0 and the current flowMode.
		DeepLinks
				.startActivityWithFlow(this, FinitoActivity.class, flowMode, 0, false,
						DeepLinks.createLogMeditationBundle(request));
		DeepLinks.finishWithTransition(this);
	}

	@Override
	public void showError(@StringRes int message) {
		AlertHelper.showErrorAlert(message, this);
	}

	@Override
	public void updateProgress(String currentTime, long selected) {
		// The time label and the bar position are updated together on each presenter call.
		txtTimeCurrent.setText(currentTime);
		edtProgress.setPosition(selected);
	}
}
