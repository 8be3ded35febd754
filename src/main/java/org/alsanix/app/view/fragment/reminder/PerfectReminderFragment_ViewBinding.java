/*
 * Wires PerfectReminderFragment to its layout. The description text and the change button go into
 * the fragment's fields. The change button forwards taps to saveOrUpdateReminderEvent, and the
 * done button, which has no field, forwards to doneClickEvent. Both listeners drop a second tap
 * that arrives before clicks are re-enabled on the main thread. unbind clears the fields, removes
 * both listeners, and throws if called twice.
 */
package org.alsanix.app.view.fragment.reminder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.alsanix.app.R;
import org.alsanix.app.sbtviews.RoundedButton;

public class PerfectReminderFragment_ViewBinding implements Unbinder {
  private PerfectReminderFragment target;

  private View changeView;

  private View doneView;

  @UiThread
  public PerfectReminderFragment_ViewBinding(final PerfectReminderFragment target,
      View source) {
    this.target = target;

    View view;
    target.txtPerfectDesc = Utils.findRequiredViewAsType(source, R.id.txt_perfect_desc, "field 'txtPerfectDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rbtn_perfect_change, "field 'rbtnPerfectChange' and method 'saveOrUpdateReminderEvent'");
    target.rbtnPerfectChange = Utils.castView(view, R.id.rbtn_perfect_change, "field 'rbtnPerfectChange'", RoundedButton.class);
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveOrUpdateReminderEvent();
      }
    });
    // Only the listener is bound for the done button. doneView holds the sole reference so unbind
    // can remove that listener.
    view = Utils.findRequiredView(source, R.id.rbtn_perfect_done, "method 'doneClickEvent'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doneClickEvent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectReminderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPerfectDesc = null;
    target.rbtnPerfectChange = null;

    changeView.setOnClickListener(null);
    changeView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
