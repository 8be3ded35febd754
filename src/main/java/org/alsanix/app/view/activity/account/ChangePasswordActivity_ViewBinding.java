/*
 * Wires ChangePasswordActivity's annotated fields and handlers to the views of an inflated layout.
 * The constructor looks up each required view by id, casts it, stores it on the activity and
 * attaches listeners that forward to the activity's methods. The views that carry listeners are
 * also kept here, so unbind can detach exactly those listeners and null the activity's fields.
 * Each binding is built once per layout, and unbind may run only once.
 */
package org.alsanix.app.view.activity.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import org.alsanix.app.R;
import org.alsanix.app.sbtviews.RoundedButton;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private ChangePasswordActivity target;

  /**
   * Kept together with its watcher so that unbind can remove that same watcher instance.
   */
  private View oldPasswordView;

  private TextWatcher oldPasswordWatcher;

  private View newPasswordView;

  private TextWatcher newPasswordWatcher;

  private View changeButton;

  private View nevermindButton;

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // description string names the field in that error.
    target.llChangeFormLayout = Utils.findRequiredViewAsType(source, R.id.ll_change_form_layout, "field 'llChangeFormLayout'", LinearLayout.class);
    target.pbChange = Utils.findRequiredViewAsType(source, R.id.pb_change, "field 'pbChange'", AVLoadingIndicatorView.class);
    // Found as a plain View first, so the same reference serves both the field cast and the
    // listener registration.
    view = Utils.findRequiredView(source, R.id.edt_old_password, "field 'edtOldPassword' and method 'handleTextChange'");
    target.edtOldPassword = Utils.castView(view, R.id.edt_old_password, "field 'edtOldPassword'", EditText.class);
    oldPasswordView = view;
    // Only onTextChanged forwards, matching the TEXT_CHANGED callback chosen on handleTextChange;
    // the before and after hooks do nothing.
    oldPasswordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.handleTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(oldPasswordWatcher);
    // Same pattern for the new-password field with its own watcher, so each field's listener can
    // be removed separately.
    view = Utils.findRequiredView(source, R.id.edt_new_password, "field 'edtNewPassword' and method 'handleTextChange'");
    target.edtNewPassword = Utils.castView(view, R.id.edt_new_password, "field 'edtNewPassword'", EditText.class);
    newPasswordView = view;
    newPasswordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.handleTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(newPasswordWatcher);
    target.txtChangeChanged = Utils.findRequiredViewAsType(source, R.id.txt_change_changed, "field 'txtChangeChanged'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rbtn_change_change, "field 'rbtnChangeChange' and method 'tapChangeEvent'");
    target.rbtnChangeChange = Utils.castView(view, R.id.rbtn_change_change, "field 'rbtnChangeChange'", RoundedButton.class);
    changeButton = view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks that arrive before the
    // previous one has been handled, so a quick double tap gives one tapChangeEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tapChangeEvent(v);
      }
    });
    // The nevermind button has no field on the activity, so it is bound only for its click
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_change_nevermind, "method 'tapNevermindEvent'");
    nevermindButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tapNevermindEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references into the view hierarchy.
    target.llChangeFormLayout = null;
    target.pbChange = null;
    target.edtOldPassword = null;
    target.edtNewPassword = null;
    target.txtChangeChanged = null;
    target.rbtnChangeChange = null;

    ((TextView) oldPasswordView).removeTextChangedListener(oldPasswordWatcher);
    // Each watcher is removed through its stored view before either reference is dropped; clearing
    // the view first would lose the handle needed for removal.
    oldPasswordWatcher = null;
    oldPasswordView = null;
    ((TextView) newPasswordView).removeTextChangedListener(newPasswordWatcher);
    newPasswordWatcher = null;
    newPasswordView = null;
    // Clearing the click listeners stops later taps from reaching a target whose view fields are
    // now null.
    changeButton.setOnClickListener(null);
    changeButton = null;
    nevermindButton.setOnClickListener(null);
    nevermindButton = null;
  }
}
