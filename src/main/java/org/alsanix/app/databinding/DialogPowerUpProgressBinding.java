/*
 * Holds typed references to the power-up progress dialog's container, loading indicator and text
 * view, and inflates the dialog_power_up_progress layout detached from any parent. The concrete
 * subclass resolves the three views and passes them to the constructor.
 */
package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wang.avi.AVLoadingIndicatorView;

import org.alsanix.app.R;

public abstract class DialogPowerUpProgressBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AVLoadingIndicatorView progressBar;

  @NonNull
  public final TextView txtPowerUpProgress;

  /**
   * All three views are stored in final fields; in the subclass mapping the LinearLayout container
   * is the layout root itself.
   */
  protected DialogPowerUpProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, AVLoadingIndicatorView progressBar, TextView txtPowerUpProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.progressBar = progressBar;
    this.txtPowerUpProgress = txtPowerUpProgress;
  }

  @NonNull
  public static DialogPowerUpProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPowerUpProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root unattached, for the caller to attach.
    return ViewDataBinding.<DialogPowerUpProgressBinding>inflateInternal(inflater, R.layout.dialog_power_up_progress, null, false, component);
  }
}
