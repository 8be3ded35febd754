/*
 * Finds the caption, sub caption and hero image views of a PosterReservedHolder by resource id and
 * assigns them to its fields, then nulls them on unbind. A view that is missing or of the wrong
 * type fails during construction.
 */
package org.alsanix.app.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.alsanix.app.R;

public class PosterReservedHolder_ViewBinding implements Unbinder {
  private PosterReservedHolder target;

  public PosterReservedHolder_ViewBinding(PosterReservedHolder target, View source) {
    this.target = target;

    target.txtCaption = Utils.findRequiredViewAsType(source, R.id.txt_caption, "field 'txtCaption'", TextView.class);
    target.txtSubCaption = Utils.findRequiredViewAsType(source, R.id.txt_sub_caption, "field 'txtSubCaption'", TextView.class);
    target.ivHroImage = Utils.findRequiredViewAsType(source, R.id.iv_hero_image, "field 'ivHroImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    PosterReservedHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind hits the check above and throws.
    this.target = null;

    target.txtCaption = null;
    target.txtSubCaption = null;
    target.ivHroImage = null;
  }
}
