/*
 * Binds WantReminderFragment's set button into its field with a listener that calls setClickEvent.
 * The decline button is kept only here, with a listener that calls npClickEvent. Both listeners
 * ignore a second tap that comes before the main thread re-enables clicks. unbind clears the
 * field, removes both listeners, and throws IllegalStateException if run twice.
 */
package org.alsanix.app.view.fragment.reminder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.alsanix.app.R;
import org.alsanix.app.sbtviews.RoundedButton;

public class WantReminderFragment_ViewBinding implements Unbinder {
  private WantReminderFragment target;

  private View setButtonView;

  private View noButtonView;

  @UiThread
  public WantReminderFragment_ViewBinding(final WantReminderFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rbtn_want_set, "field 'rbtnWantSet' and method 'setClickEvent'");
    target.rbtnWantSet = Utils.castView(view, R.id.rbtn_want_set, "field 'rbtnWantSet'", RoundedButton.class);
    setButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickEvent();
      }
    });
    // The decline button is not stored in the fragment. noButtonView is the only reference to it,
    // kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_want_no, "method 'npClickEvent'");
    noButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.npClickEvent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WantReminderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbtnWantSet = null;

    setButtonView.setOnClickListener(null);
    setButtonView = null;
    noButtonView.setOnClickListener(null);
    noButtonView = null;
  }
}
