/*
 * Binds ForgotPasswordActivity's four view fields and two click handlers to an inflated layout. It
 * keeps the two clickable views so that unbind can clear their listeners, and then nulls the
 * activity's fields.
 */
package org.alsanix.app.view.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import org.alsanix.app.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  private View nevermindButton;

  private View sendButton;

  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.llForgotFormLayout = Utils.findRequiredViewAsType(source, R.id.ll_forgot_form_layout, "field 'llForgotFormLayout'", LinearLayout.class);
    target.pbForgot = Utils.findRequiredViewAsType(source, R.id.pb_forgot, "field 'pbForgot'", AVLoadingIndicatorView.class);
    target.edtForgotEmail = Utils.findRequiredViewAsType(source, R.id.edt_forgot_email, "field 'edtForgotEmail'", EditText.class);
    target.txtForgotCheckEmail = Utils.findRequiredViewAsType(source, R.id.txt_forgot_check_email, "field 'txtForgotCheckEmail'", TextView.class);
    // Both buttons are bound only for clicks and have no field on the activity, so they are held
    // here for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_forgot_nevermind, "method 'tapNevermindEvent'");
    nevermindButton = view;
    // Repeat clicks arriving before the previous one is handled are ignored by the debouncing
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tapNevermindEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_forgot_send, "method 'tapSendEvent'");
    sendButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tapSendEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llForgotFormLayout = null;
    target.pbForgot = null;
    target.edtForgotEmail = null;
    target.txtForgotCheckEmail = null;

    // Clearing the listeners stops taps from reaching an activity whose fields are now null.
    nevermindButton.setOnClickListener(null);
    nevermindButton = null;
    sendButton.setOnClickListener(null);
    sendButton = null;
  }
}
