/*
 * ButterKnife binding that looks up the required toolbar view when constructed and clears it on
 * unbind.
 */
package org.alsanix.app.view.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.alsanix.app.R;

public class AbstractToolbarActivity_ViewBinding implements Unbinder {
  private AbstractToolbarActivity target;

  public AbstractToolbarActivity_ViewBinding(AbstractToolbarActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AbstractToolbarActivity target = this.target;
    // Because the first unbind sets target to null, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
