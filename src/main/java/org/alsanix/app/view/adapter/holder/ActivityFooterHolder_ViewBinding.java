/*
 * Binds the footer's text view and loading indicator to the holder by id. unbind nulls both fields
 * and the target, and throws IllegalStateException if called twice.
 */
package org.alsanix.app.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import org.alsanix.app.R;

public class ActivityFooterHolder_ViewBinding implements Unbinder {
  private ActivityFooterHolder target;

  public ActivityFooterHolder_ViewBinding(ActivityFooterHolder target, View source) {
    this.target = target;

    target.footerText = Utils.findRequiredViewAsType(source, R.id.txt_footer_text, "field 'footerText'", TextView.class);
    // The loading view must be an AVLoadingIndicatorView, as the holder toggles its visibility.
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    ActivityFooterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footerText = null;
    target.pbLoading = null;
  }
}
