/*
 * Binds TimerPlayerActivity's five view fields from source with required lookups, whose
 * description strings name the field in the error for a missing or mistyped view. No click
 * handlers are wired, and the superclass binding handles the toolbar base activity first.
 */
package org.alsanix.app.view.activity.session;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;

import org.alsanix.app.R;
import org.alsanix.app.view.activity.AbstractToolbarActivity_ViewBinding;

public class TimerPlayerActivity_ViewBinding extends AbstractToolbarActivity_ViewBinding {
	/**
	 * Activity whose fields this binding fills.
	 */
	private TimerPlayerActivity target;

	public TimerPlayerActivity_ViewBinding(TimerPlayerActivity target, View source) {
		super(target, source);

		this.target = target;

		// This view receives its player later, in TimerPlayerActivity.loadFinished.
		target.playerViewVideo = Utils.findRequiredViewAsType(source, R.id.sep_player_controls_video, "field 'playerViewVideo'", PlayerView.class);
		target.llTimerControls = Utils.findRequiredViewAsType(source, R.id.ll_timer_controls, "field 'llTimerControls'", LinearLayout.class);
		target.txtTimeCurrent = Utils.findRequiredViewAsType(source, R.id.txt_time_current, "field 'txtTimeCurrent'", TextView.class);
		target.edtProgress = Utils.findRequiredViewAsType(source, R.id.dtb_progress, "field 'edtProgress'", DefaultTimeBar.class);
		target.txtTimeTotal = Utils.findRequiredViewAsType(source, R.id.txt_time_total, "field 'txtTimeTotal'", TextView.class);
	}
}
