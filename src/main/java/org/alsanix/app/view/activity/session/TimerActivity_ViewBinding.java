/*
 * Fills TimerActivity's fields with the views from source and attaches buttonStartEvent to the
 * start button. Every lookup is a required one whose description string names the field, so a
 * missing or mistyped view fails with that name in the error. The superclass binding runs first,
 * for the toolbar base activity's views.
 */
package org.alsanix.app.view.activity.session;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.alsanix.app.R;
import org.alsanix.app.sbtviews.BoxedRoundedButton;
import org.alsanix.app.view.activity.AbstractToolbarActivity_ViewBinding;

public class TimerActivity_ViewBinding extends AbstractToolbarActivity_ViewBinding {
	private TimerActivity target;

	/**
	 * Holds the start button view that carries the click listener.
	 */
	private View startButtonView;

	public TimerActivity_ViewBinding(final TimerActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		target.sbMeditationLength = Utils.findRequiredViewAsType(source, R.id.sb_meditation_length, "field 'sbMeditationLength'", SeekBar.class);
		target.txtLengthValue = Utils.findRequiredViewAsType(source, R.id.txt_length_value, "field 'txtLengthValue'", TextView.class);
		target.txtChimeIntervalValue = Utils.findRequiredViewAsType(source, R.id.txt_chime_interval_value, "field 'txtChimeIntervalValue'", TextView.class);
		target.rvShoundscape = Utils.findRequiredViewAsType(source, R.id.rv_shoundscape, "field 'rvShoundscape'", RecyclerView.class);
		target.rvChime = Utils.findRequiredViewAsType(source, R.id.rv_chime, "field 'rvChime'", RecyclerView.class);
		target.rlChimeDetails = Utils.findRequiredViewAsType(source, R.id.rl_chime_details, "field 'rlChimeDetails'", RelativeLayout.class);
		target.sbChimeIntervalValue = Utils.findRequiredViewAsType(source, R.id.sb_chime_interval_value, "field 'sbChimeIntervalValue'", SeekBar.class);

		// buttonStartEvent's @OnClick names no id; this lookup ties it to bbtn_timer_boxed_start,
		// the same view stored in bbtnTimerBoxedStart.
		view = Utils.findRequiredView(source, R.id.bbtn_timer_boxed_start, "field 'bbtnTimerBoxedStart' and method 'buttonStartEvent'");
		target.bbtnTimerBoxedStart = Utils.castView(
				view, R.id.bbtn_timer_boxed_start, "field 'bbtnTimerBoxedStart'", org.alsanix.app.sbtviews.BoxedRoundedButton.class);
		startButtonView = view;
		// Debounced so a quick double tap sends start to the presenter only once.
		startButtonView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.buttonStartEvent();
			}
		});

		target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
	}
}
