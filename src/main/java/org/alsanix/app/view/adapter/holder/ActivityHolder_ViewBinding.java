/*
 * Binds the activity row's six views (three TextViews, two ImageViews and the time/language
 * FlowLayout) to the holder's fields by id, each one required and of the stated type. unbind
 * clears the target first, so a second call throws IllegalStateException, and then nulls all six
 * fields.
 */
package org.alsanix.app.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.apmem.tools.layouts.FlowLayout;
import org.alsanix.app.R;

public class ActivityHolder_ViewBinding implements Unbinder {
  private ActivityHolder target;

  public ActivityHolder_ViewBinding(ActivityHolder target, View source) {
    this.target = target;

    target.titleActivity = Utils.findRequiredViewAsType(source, R.id.txt_title_activity, "field 'titleActivity'", TextView.class);
    target.timeActivity = Utils.findRequiredViewAsType(source, R.id.txt_time_activity, "field 'timeActivity'", TextView.class);
    target.descActivity = Utils.findRequiredViewAsType(source, R.id.txt_desc_activity, "field 'descActivity'", TextView.class);
    target.iconActivity = Utils.findRequiredViewAsType(source, R.id.iv_icon_activity, "field 'iconActivity'", ImageView.class);
    target.iconPremiumFavorite = Utils.findRequiredViewAsType(source, R.id.iv_icon_premium_favorite, "field 'iconPremiumFavorite'", ImageView.class);
    // ActivityHolder adds and removes its language tags on this FlowLayout.
    target.flTimeLanguageActivity = Utils.findRequiredViewAsType(source, R.id.fl_time_language_activity, "field 'flTimeLanguageActivity'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    ActivityHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before nulling the fields makes any later unbind fail at the check
    // above.
    this.target = null;

    target.titleActivity = null;
    target.timeActivity = null;
    target.descActivity = null;
    target.iconActivity = null;
    target.iconPremiumFavorite = null;
    target.flTimeLanguageActivity = null;
  }
}
