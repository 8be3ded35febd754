/*
 * Binds the premium membership screen's text, button and progress views to the activity and wires
 * two click handlers: the support button calls tapSupportEvent and the close button calls
 * tapNevermindEvent. unbind undoes this once, clearing the fields and the listeners.
 */
package org.alsanix.app.view.activity.more;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import org.alsanix.app.R;

public class PremiumMembershipActivity_ViewBinding implements Unbinder {
  private PremiumMembershipActivity target;

  private View view2;

  private View view3;

  public PremiumMembershipActivity_ViewBinding(final PremiumMembershipActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtPremiumMembershipText = Utils.findRequiredViewAsType(source, R.id.txt_premium_membership_text, "field 'txtPremiumMembershipText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_premium_membership_support, "field 'btnPremiumMembershipSupport' and method 'tapSupportEvent'");
    target.btnPremiumMembershipSupport = Utils.castView(view, R.id.btn_premium_membership_support, "field 'btnPremiumMembershipSupport'", Button.class);
    view2 = view;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tapSupportEvent(clicked);
      }
    });
    target.avlProgress = Utils.findRequiredViewAsType(source, R.id.avl_progress, "field 'avlProgress'", AVLoadingIndicatorView.class);
    // The close button has no field; it is looked up only so that its click handler can be
    // attached.
    view3 = Utils.findRequiredView(source, R.id.rbtn_premium_membership_close, "method 'tapNevermindEvent'");
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tapNevermindEvent(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PremiumMembershipActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPremiumMembershipText = null;
    target.btnPremiumMembershipSupport = null;
    target.avlProgress = null;

    // Removing the listeners means the views no longer hold the anonymous listeners that capture
    // the activity.
    view2.setOnClickListener(null);

    view3.setOnClickListener(null);

  }
}
