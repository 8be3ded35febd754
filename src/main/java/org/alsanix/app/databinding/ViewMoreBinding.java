/*
 * Declares the view-more binding, whose single exposed view is a RoundedButton. inflate uses the
 * default component and no parent, so callers must attach the root and set the button's listener
 * themselves.
 */
package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;
import org.alsanix.app.sbtviews.RoundedButton;

public abstract class ViewMoreBinding extends ViewDataBinding {
  @NonNull
  public final RoundedButton viewMoreButton;

  protected ViewMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedButton viewMoreButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewMoreButton = viewMoreButton;
  }

  @NonNull
  public static ViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_more, null, false, DataBindingUtil.getDefaultComponent());
  }
}
