/*
 * Connects BreatherPlayerActivity's views and play-button handler to the inflated layout, throwing
 * if a required view is missing or has another type. It also loads the speed string array. The
 * play button's debouncing listener calls buttonStartEvent.
 */
package org.alsanix.app.view.activity.session;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.alsanix.app.R;
import org.alsanix.app.view.activity.AbstractToolbarActivity_ViewBinding;

public class BreatherPlayerActivity_ViewBinding extends AbstractToolbarActivity_ViewBinding {
  private BreatherPlayerActivity target;

  private View playControlView;

  public BreatherPlayerActivity_ViewBinding(final BreatherPlayerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.txtTimeSpeed = Utils.findRequiredViewAsType(source, R.id.txt_time_speed, "field 'txtTimeSpeed'", TextView.class);
    target.sbSpeed = Utils.findRequiredViewAsType(source, R.id.sb_speed, "field 'sbSpeed'", SeekBar.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_breather_play_control, "field 'ibBreatherPlayControl' and method 'buttonStartEvent'");
    target.ibBreatherPlayControl = Utils.castView(view, R.id.ib_breather_play_control, "field 'ibBreatherPlayControl'", ImageButton.class);
    playControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonStartEvent();
      }
    });
    // The speed array comes from resources rather than from the layout; speedAt and the speed
    // bar's max depend on it being set here.
    target.breatherSpeedList = source.getContext().getResources().getStringArray(R.array.breather_speed);
  }
}
