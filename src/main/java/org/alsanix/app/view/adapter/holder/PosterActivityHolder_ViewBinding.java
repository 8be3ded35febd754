/*
 * Connects the five bound view fields of a PosterActivityHolder (three texts and two images) to
 * the views in the row, looking each one up by resource id, and clears them again on unbind. A
 * lookup fails at once if a view is missing or has the wrong type.
 */
package org.alsanix.app.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.alsanix.app.R;

public class PosterActivityHolder_ViewBinding implements Unbinder {
  private PosterActivityHolder target;

  public PosterActivityHolder_ViewBinding(PosterActivityHolder target, View source) {
    this.target = target;

    target.txtIntro = Utils.findRequiredViewAsType(source, R.id.txt_intro, "field 'txtIntro'", TextView.class);
    target.txtActivity = Utils.findRequiredViewAsType(source, R.id.txt_activity, "field 'txtActivity'", TextView.class);
    target.txtActivityTime = Utils.findRequiredViewAsType(source, R.id.txt_activity_time, "field 'txtActivityTime'", TextView.class);
    target.ivActivityType = Utils.findRequiredViewAsType(source, R.id.iv_activity_type, "field 'ivActivityType'", ImageView.class);
    target.ivActivityPresenter = Utils.findRequiredViewAsType(source, R.id.iv_activity_presenter, "field 'ivActivityPresenter'", ImageView.class);
  }

  @Override
  public void unbind() {
    PosterActivityHolder target = this.target;
    // Only one unbind is allowed; target is nulled first, so a repeated call throws instead of
    // clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtIntro = null;
    target.txtActivity = null;
    target.txtActivityTime = null;
    target.ivActivityType = null;
    target.ivActivityPresenter = null;
  }
}
