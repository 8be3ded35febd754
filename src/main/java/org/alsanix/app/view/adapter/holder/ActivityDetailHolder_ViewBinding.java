/*
 * Binds the detail row's four views (presenter name, language label, headshot and times
 * FlowLayout) to the holder's fields by id, each one required and of the stated type. unbind nulls
 * all four and forgets the target; calling it again throws IllegalStateException because the
 * target is already null.
 */
package org.alsanix.app.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.apmem.tools.layouts.FlowLayout;
import org.alsanix.app.R;

public class ActivityDetailHolder_ViewBinding implements Unbinder {
  private ActivityDetailHolder target;

  public ActivityDetailHolder_ViewBinding(ActivityDetailHolder target, View source) {
    this.target = target;

    target.presenterName = Utils.findRequiredViewAsType(source, R.id.txt_cell_presenter_name, "field 'presenterName'", TextView.class);
    target.txtCellLanguage = Utils.findRequiredViewAsType(source, R.id.txt_cell_language, "field 'txtCellLanguage'", TextView.class);
    target.presenterImage = Utils.findRequiredViewAsType(source, R.id.iv_cell_presenter_image, "field 'presenterImage'", ImageView.class);
    // The times container must be the FlowLayout class from org.apmem.tools.layouts, since bind
    // adds children with FlowLayout.LayoutParams to it.
    target.timesContainer = Utils.findRequiredViewAsType(source, R.id.fl_cell_presenter_times_container, "field 'timesContainer'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    ActivityDetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.presenterName = null;
    target.txtCellLanguage = null;
    target.presenterImage = null;
    target.timesContainer = null;
  }
}
