/*
 * Fills ThemeHolder's four annotated view fields from a row layout by id and type, and unbind sets
 * them back to null. rootView is not among them, because the holder sets it itself.
 */
package org.alsanix.app.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.apmem.tools.layouts.FlowLayout;
import org.alsanix.app.R;

public class ThemeHolder_ViewBinding implements Unbinder {
  private ThemeHolder target;

  @UiThread
  public ThemeHolder_ViewBinding(ThemeHolder target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, when the id is absent or the view is of another
    // type.
    target.txtTitleTheme = Utils.findRequiredViewAsType(source, R.id.txt_title_theme, "field 'txtTitleTheme'", TextView.class);
    target.flSizeTags = Utils.findRequiredViewAsType(source, R.id.fl_size_tags, "field 'flSizeTags'", FlowLayout.class);
    target.txtSize = Utils.findRequiredViewAsType(source, R.id.txt_size, "field 'txtSize'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitleTheme = null;
    target.flSizeTags = null;
    target.txtSize = null;
    target.txtDescription = null;
  }
}
