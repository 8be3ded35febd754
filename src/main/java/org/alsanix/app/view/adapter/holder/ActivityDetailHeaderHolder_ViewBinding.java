/*
 * Finds the header's language TextView by id and stores it in the holder. unbind nulls it and the
 * target, so a second unbind throws IllegalStateException.
 */
package org.alsanix.app.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.alsanix.app.R;

public class ActivityDetailHeaderHolder_ViewBinding implements Unbinder {
  private ActivityDetailHeaderHolder target;

  public ActivityDetailHeaderHolder_ViewBinding(ActivityDetailHeaderHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the layout lacks that id or the view is not a TextView.
    target.txtLanguage = Utils.findRequiredViewAsType(source, R.id.txt_language, "field 'txtLanguage'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityDetailHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLanguage = null;
  }
}
