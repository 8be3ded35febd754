package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;
import org.alsanix.app.sbtviews.RoundedButton;

public abstract class CompleteDayBinding extends ViewDataBinding {
  public final RoundedButton completeDayButton;

  protected CompleteDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedButton completeDayButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.completeDayButton = completeDayButton;
  }

  @Deprecated
  public static CompleteDayBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_complete_day, null, false, component);
  }

  public static CompleteDayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
