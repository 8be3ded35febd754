/*
 * Base binding for the complete-day layout, exposing its RoundedButton. The no-component inflate
 * passes the default binding component to the deprecated form, which inflates
 * R.layout.view_complete_day with no parent.
 */
package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;
import org.alsanix.app.sbtviews.RoundedButton;

public abstract class ViewCompleteDayBinding extends ViewDataBinding {
  public final RoundedButton completeDayButton;

  protected ViewCompleteDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedButton completeDayButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.completeDayButton = completeDayButton;
  }

  @Deprecated
  public static ViewCompleteDayBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no parent, the returned root is detached, and its layout parameters are set only when
    // the caller adds it to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_complete_day, null, false, component);
  }

  public static ViewCompleteDayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
