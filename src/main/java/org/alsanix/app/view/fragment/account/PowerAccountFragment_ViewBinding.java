/*
 * Extends the base binding with the premium screen's toggle button, title and top back button. The
 * base constructor binds the shared form first; unbind clears this class's views and listeners,
 * then calls the base unbind.
 */
package org.alsanix.app.view.fragment.account;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.alsanix.app.R;

public class PowerAccountFragment_ViewBinding extends AbstractAccountFragment_ViewBinding {
  /**
   * Kept separately because the base class's target is private; its null state guards repeat
   * unbind calls here.
   */
  private PowerAccountFragment target;

  private View loginButtonView;

  private View topBackButtonView;

  public PowerAccountFragment_ViewBinding(final PowerAccountFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_account_login_singup, "field 'btnAccountLoginSingup' and method 'loginInSignUpClickEvent'");
    target.btnAccountLoginSingup = Utils.castView(view, R.id.btn_account_login_singup, "field 'btnAccountLoginSingup'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginInSignUpClickEvent();
      }
    });
    target.txtPowerAccountTitle = Utils.findRequiredViewAsType(source, R.id.txt_power_account_title, "field 'txtPowerAccountTitle'", TextView.class);
    // The back button gets only a click handler, no fragment field.
    view = Utils.findRequiredView(source, R.id.btn_account_top_back, "method 'topBackButtonClickEvent'");
    topBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topBackButtonClickEvent();
      }
    });
  }

  @Override
  public void unbind() {
    PowerAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAccountLoginSingup = null;
    target.txtPowerAccountTitle = null;

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    topBackButtonView.setOnClickListener(null);
    topBackButtonView = null;

    // Runs last, so a second unbind throws from this class's own check before reaching the base.
    super.unbind();
  }
}
