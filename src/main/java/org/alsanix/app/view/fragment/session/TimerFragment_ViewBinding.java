/*
 * Wires a TimerFragment to its layout. The constructor assigns the seekbar and label fields and
 * forwards clicks on the start button to buttonStartEvent. unbind, which works only once, clears
 * those fields and removes the listener.
 */
package org.alsanix.app.view.fragment.session;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.alsanix.app.R;

public class TimerFragment_ViewBinding implements Unbinder {
  private TimerFragment target;

  private View viewStart;

  public TimerFragment_ViewBinding(final TimerFragment target, final View source) {
    this.target = target;

    View view;
    target.sbMeditationLength = Utils.findRequiredViewAsType(source, R.id.sb_meditation_length, "field 'sbMeditationLength'", SeekBar.class);
    target.txtLengthValue = Utils.findRequiredViewAsType(source, R.id.txt_length_value, "field 'txtLengthValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bbtn_timer_boxed_start, "method 'buttonStartEvent'");
    viewStart = view;
    // The debouncing listener drops repeat clicks until the main thread re-enables it, so a quick
    // double tap starts the timer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buttonStartEvent(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TimerFragment target = this.target;
    // A second call throws, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbMeditationLength = null;
    target.txtLengthValue = null;

    viewStart.setOnClickListener(null);
    viewStart = null;
  }
}
