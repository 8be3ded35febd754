/*
 * Wires the continue view to HighFiveFragment.continueClickEvent through a debouncing click
 * listener; no fields are bound. unbind detaches that listener and throws if the binding was
 * already cleared.
 */
package org.alsanix.app.view.fragment.power_up;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.alsanix.app.R;

public class HighFiveFragment_ViewBinding implements Unbinder {
  private HighFiveFragment target;

  private View continueView;

  public HighFiveFragment_ViewBinding(final HighFiveFragment target, View source) {
    this.target = target;

    View view;
    // The view is needed only for its click handler, so it is looked up without a type cast.
    view = Utils.findRequiredView(source, R.id.rbtn_high_fice_continue, "method 'continueClickEvent'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueClickEvent();
      }
    });
  }

  @Override
  public void unbind() {
    HighFiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    continueView.setOnClickListener(null);
    continueView = null;
  }
}
