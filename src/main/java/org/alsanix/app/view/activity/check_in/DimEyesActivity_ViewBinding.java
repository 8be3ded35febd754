/*
 * Forwards clicks on DimEyesActivity's main layout to tapEvent and, on unbind, removes that
 * listener; no view fields are set on the activity.
 */
package org.alsanix.app.view.activity.check_in;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.alsanix.app.R;

public class DimEyesActivity_ViewBinding implements Unbinder {
  private DimEyesActivity target;

  private View mainLayout;

  public DimEyesActivity_ViewBinding(final DimEyesActivity target, View source) {
    this.target = target;

    View view;
    // Held in mainLayout only so that unbind can clear its click listener later.
    view = Utils.findRequiredView(source, R.id.fl_dim_main_layout, "method 'tapEvent'");
    mainLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tapEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    DimEyesActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, taps on the layout no longer reach the released activity.
    mainLayout.setOnClickListener(null);
    mainLayout = null;
  }
}
