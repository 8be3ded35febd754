/*
 * Declares the typed view references for the dialog_media_confirm_exit layout and the static
 * inflate entry points. A concrete subclass supplies the views from the inflated hierarchy, and
 * each field is final and set once in the constructor, so the views cannot be swapped after
 * binding.
 */
package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;

public abstract class DialogMediaConfirmExitBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogNegativeButton;

  @NonNull
  public final TextView dialogPositiveButton;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final View verticalDivider;

  /**
   * Receives views already cast by the subclass; _localFieldCount tells the base class how many
   * observable slots to reserve.
   */
  protected DialogMediaConfirmExitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogMessage, TextView dialogNegativeButton, TextView dialogPositiveButton, TextView dialogTitle,
      View horizontalDivider, View verticalDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogMessage = dialogMessage;
    this.dialogNegativeButton = dialogNegativeButton;
    this.dialogPositiveButton = dialogPositiveButton;
    this.dialogTitle = dialogTitle;
    this.horizontalDivider = horizontalDivider;
    this.verticalDivider = verticalDivider;
  }

  @NonNull
  public static DialogMediaConfirmExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the application-wide default component, so callers need not pass one.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMediaConfirmExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so parent layout params are not applied and
    // the caller must add the root view itself.
    return ViewDataBinding.<DialogMediaConfirmExitBinding>inflateInternal(inflater, R.layout.dialog_media_confirm_exit, null, false, component);
  }
}
