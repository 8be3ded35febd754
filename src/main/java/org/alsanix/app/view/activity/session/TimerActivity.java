/*
 * Builds the meditation timer setup screen: two seek bars for length and chime interval, a
 * horizontal snapping list of soundscapes and a two-column chime grid. The presenter, created in
 * onCreate, loads content on every onStart and answers through loadFinished, which configures the
 * bars and fills both adapters. Later changes to a selection come back as single-item refresh
 * calls. Bar values update their labels while dragging but reach the presenter only when the drag
 * ends. The start button asks the presenter to start, which leads to openPlayer or
 * openPowerUpScreen.
 */
package org.alsanix.app.view.activity.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import org.parceler.Parcels;
import org.alsanix.app.R;
import org.alsanix.app.common.AlertHelper;
import org.alsanix.app.common.ChimeUpdateBroadcaster;
import org.alsanix.app.common.ViewHelper;
import org.alsanix.app.common.util.AnalyticsTracker;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.adapter.ChimeAdapter;
import org.alsanix.app.adapter.ChimeListener;
import org.alsanix.app.adapter.SoundscapeAdapter;
import org.alsanix.app.adapter.SoundscapeListener;
import org.alsanix.app.decoration.CenterSnapHelper;
import org.alsanix.app.decoration.DividerItemDecoration;
import org.alsanix.app.decoration.HorizontalSpacingItemDecoration;
import org.alsanix.app.mvp.PresenterFactory;
import org.alsanix.app.timer.TimerPresenter;
import org.alsanix.app.timer.TimerView;
import org.alsanix.app.model.TimerOptions;
import org.alsanix.app.sbtapi.model.content.Chime;
import org.alsanix.app.sbtapi.model.content.Soundscape;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;
import org.alsanix.app.sbtviews.BoxedRoundedButton;
import org.alsanix.app.view.activity.AbstractToolbarActivity;
import org.alsanix.app.view.activity.power_up.PowerUpActivity;

public class TimerActivity extends AbstractToolbarActivity
		implements SeekBar.OnSeekBarChangeListener, TimerView, SoundscapeListener, ChimeListener {

	@BindView(R.id.bbtn_timer_boxed_start)
	BoxedRoundedButton bbtnTimerBoxedStart;
	@BindView(R.id.rl_chime_details)
	RelativeLayout rlChimeDetails;
	@BindView(R.id.rl_container)
	RelativeLayout rlContainer;
	@BindView(R.id.rv_chime)
	RecyclerView rvChime;
	@BindView(R.id.rv_shoundscape)
	RecyclerView rvShoundscape;
	SoundscapeAdapter soundscapeAdapter;
	ChimeAdapter chimeAdapter;
	@BindView(R.id.sb_chime_interval_value)
	SeekBar sbChimeIntervalValue;
	@BindView(R.id.sb_meditation_length)
	SeekBar sbMeditationLength;
	@BindView(R.id.txt_chime_interval_value)
	TextView txtChimeIntervalValue;
	@BindView(R.id.txt_length_value)
	TextView txtLengthValue;

	/**
	 * Created in onCreate; stays null if creation failed, which the lifecycle methods check.
	 */
	TimerPresenter headspacePresenter;

	// Registered in onResume and unregistered in onPause.
	private final BroadcastReceiver modifiedDocumentReceiver = createModifiedDocumentReceiver();

	private void notifyChimeItemChanged(int position) {
		// Goes through the RecyclerView's current adapter, which is chimeAdapter once onCreate has
		// run.
		rvChime.getAdapter().notifyItemChanged(position);
	}

	private void notifySoundscapeItemChanged(int position) {
		soundscapeAdapter.notifyItemChanged(position);
	}

	/**
	 * Declared without an id; TimerActivity_ViewBinding attaches it to the start button.
	 */
	@OnClick
	public void buttonStartEvent() {
		headspacePresenter.start();
	}

	@Override
	protected void initViews() {
		pendingRoute = "Meditation Timer Screen";
	}

	@Override
	public void hideChimeInterval() {
		rlChimeDetails.setVisibility(View.GONE);
	}

	@Override
	public void loadFinished(int selectedLength, int selectedInterval,
			int maxDuration, int maxInterval, List<Soundscape> soundscapes, List<Chime> chimes) {

		// The listener is attached before the values are set, so setProgress can refresh the label
		// through onProgressChanged. setMax comes first so the saved value is not clamped: with an
		// old maximum of 100, a value of 120 would be cut to 100.
		sbMeditationLength.setOnSeekBarChangeListener(this);
		sbMeditationLength.setMax(maxDuration);
		sbMeditationLength.setProgress(selectedLength);

		sbChimeIntervalValue.setOnSeekBarChangeListener(this);
		// Same order for the interval bar, for the same reasons.
		sbChimeIntervalValue.setMax(maxInterval);
		sbChimeIntervalValue.setProgress(selectedInterval);

		// A null list only redraws the items the adapter already holds; see updateSoundscapes.
		updateSoundscapes(soundscapes);
		updateChimes(chimes);
	}

	@Override
	public void onChimeSelected(Chime chime) {
		headspacePresenter.selectChime(chime);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_timer);
		showTitleResWithBack(R.string.timer_toolbar_title, false);

		soundscapeAdapter = new SoundscapeAdapter(this);
		rvShoundscape.setAdapter(soundscapeAdapter);
		LinearLayoutManager layoutManager = ViewHelper
				.createLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL);
		rvShoundscape.setLayoutManager(layoutManager);
		new CenterSnapHelper().attachToRecyclerView(rvShoundscape);

		chimeAdapter = new ChimeAdapter(this);
		rvChime.setAdapter(chimeAdapter);
		// Chimes are laid out in two columns.
		GridLayoutManager layoutManager2 = new GridLayoutManager(this, 2);
		rvChime.setLayoutManager(layoutManager2);

		// Column gap in pixels from the chime_column_divider dimension, applied through
		// HorizontalSpacingItemDecoration.
		int spEnd = getResources().getDimensionPixelSize(R.dimen.chime_column_divider);
		rvChime.addItemDecoration(new HorizontalSpacingItemDecoration(spEnd));
		rvChime.addItemDecoration(new DividerItemDecoration(R.drawable.img_episode_divider, this));

		// Turns off change animations so the notifyItemChanged calls from updateSoundscapeListItem
		// redraw an item in place. The null check is needed because a RecyclerView may have no
		// item animator.
		if (rvShoundscape.getItemAnimator() != null) {
			((SimpleItemAnimator) rvShoundscape.getItemAnimator()).setSupportsChangeAnimations(false);
		}

		// If the presenter cannot be built, the failure is recorded to Crashlytics and the user is
		// logged out; headspacePresenter stays null.
		try {
			headspacePresenter = PresenterFactory.newPresenter(TimerPresenter.class, this);
			headspacePresenter.attachView(this);
		} catch (Exception ex) {
			if (savedInstanceState != null) {
				FirebaseCrashlytics.getInstance().recordException(new Throwable("Error while try to restore the app."));
			} else {
				FirebaseCrashlytics.getInstance().recordException(ex);
			}
			logout();
		}
	}

	@Override
	protected void onDestroy() {
		// LocalBroadcastManager ignores a receiver that is not registered, so repeating this after
		// onPause has no effect.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(modifiedDocumentReceiver);
		super.onDestroy();
		if (headspacePresenter != null) {
			headspacePresenter.releasePlayerAndDownloads();
			headspacePresenter.detachView();
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Runs for user drags and for setProgress calls alike; only the label changes here. The
		// raw progress is passed together with the presenter's array for the matching bar.
		if (seekBar.getId() == R.id.sb_meditation_length) {
			ViewHelper.setDurationLabel(progress, txtLengthValue, headspacePresenter.getLengthArray());
		} else if (seekBar.getId() == R.id.sb_chime_interval_value) {
			ViewHelper.setDurationLabel(progress, txtChimeIntervalValue, headspacePresenter.getIntervalArray());
		}
	}

	@Override
	protected void onResume() {
		// Broadcasts from ChimeUpdateBroadcaster are received only between onResume and onPause;
		// the content load in onStart runs before this registration.
		LocalBroadcastManager.getInstance(this).registerReceiver(modifiedDocumentReceiver,
				ChimeUpdateBroadcaster.Companion.createUpdateFilter());
		super.onResume();
	}

	@Override
	protected void onPause() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(modifiedDocumentReceiver);
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
		if (headspacePresenter != null) {
			// Reloads on every start, including when the user returns from the player or the
			// power-up screen; the presenter answers through loadFinished.
			headspacePresenter.loadContent();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStop() {
		super.onStop();
		if (headspacePresenter != null) {
			// Media is stopped each time the screen stops, while the player and downloads are
			// released only in onDestroy.
			headspacePresenter.stopMedia();
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// The chosen value reaches the presenter only when the drag ends, not on every step.
		if (seekBar.getId() == R.id.sb_meditation_length) {
			headspacePresenter.setSelectedLength(seekBar.getProgress());
		} else if (seekBar.getId() == R.id.sb_chime_interval_value) {
			headspacePresenter.setSelectedInterval(seekBar.getProgress());
		}
	}

	@Override
	public void openPlayer(TimerOptions listeningOptions, LogMeditationRequest logMeditationRequest) {

		Bundle extras = new Bundle();
		// TimerPlayerActivity reads these two Parcels-wrapped objects under "EXTRA_DATA" and
		// "EXTRA_DATA2" in its onCreate.
		extras.putParcelable("EXTRA_DATA", Parcels.wrap(listeningOptions));
		extras.putParcelable("EXTRA_DATA2", Parcels.wrap(logMeditationRequest));

		AnalyticsTracker.getInstance().logEvent2("Selected Meditation Timer", flowMode);
		// Request code 0 with the current flowMode; this activity does not override
		// onActivityResult.
		DeepLinks.startActivityWithFlow(this, TimerPlayerActivity.class, flowMode,
				0, false, extras);
	}

	@Override
	public void openPowerUpScreen() {
		DeepLinks.startActivity(this, PowerUpActivity.class, flowMode, false, null);
	}

	@Override
	public void onSoundscapeSelected(Soundscape soundscape) {
		headspacePresenter.selectSoundscape(soundscape);
	}

	@Override
	public void showChimeInterval() {
		rlChimeDetails.setVisibility(View.VISIBLE);
	}

	@Override
	public void showMessage(@StringRes int code) {
		AlertHelper.showInfoAlert(code, R.string.message_attention, this);
	}

	@Override
	public void updateChimeListItem(final int position) {
		// Posted to the UI thread, so the presenter may call this from any thread.
		runOnUiThread(() -> notifyChimeItemChanged(position));
	}

	@Override
	public void updateInterval(int maxInterval, int selectedInterval) {
		// Max is set before progress, for the same clamping reason as in loadFinished.
		sbChimeIntervalValue.setMax(maxInterval);
		sbChimeIntervalValue.setProgress(selectedInterval);
	}

	@Override
	public void updateSoundscapeListItem(final int position) {
		runOnUiThread(() -> notifySoundscapeItemChanged(position));
	}

	@Override
	public void updateStartButton(boolean isEnabled) {
		if (isEnabled) {
			ViewHelper.showWithAnimation(bbtnTimerBoxedStart, false);
		} else {
			ViewHelper.hideWithAnimation(bbtnTimerBoxedStart, View.GONE, false);
		}
	}

	private void updateChimes(List<Chime> chimes) {
		// A null list keeps the adapter's current chimes and only redraws them.
		if (chimes != null) {
			chimeAdapter.setChimes(chimes);
		} else {
			chimeAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Called from the field initializer, so the receiver exists before onResume first registers
	 * it.
	 */
	private BroadcastReceiver createModifiedDocumentReceiver() {
		return new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent != null) {
					// The broadcast carries the changed items as a serializable list under
					// "modifiedDocument"; the presenter rebuilds its lists from it.
					List contents = (List) intent.getSerializableExtra("modifiedDocument");
					headspacePresenter.loadLists(contents);
				}
			}
		};
	}

	private void updateSoundscapes(List<Soundscape> soundscapes) {
		if (soundscapes != null) {
			soundscapeAdapter.setSoundscapes(soundscapes);
		} else {
			soundscapeAdapter.notifyDataSetChanged();
		}
	}
}
