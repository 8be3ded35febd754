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
  public final TextView message;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final View verticalDivider;

  protected DialogMediaConfirmExitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView message, TextView negativeButton, TextView positiveButton, TextView title,
      View horizontalDivider, View verticalDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.title = title;
    this.horizontalDivider = horizontalDivider;
    this.verticalDivider = verticalDivider;
  }

  @NonNull
  public static DialogMediaConfirmExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMediaConfirmExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMediaConfirmExitBinding>inflateInternal(inflater, R.layout.dialog_media_confirm_exit, null, false, component);
  }
}
