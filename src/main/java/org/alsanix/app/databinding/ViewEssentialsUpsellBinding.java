/*
 * Exposes the title TextView of the view_essentials_upsell layout and provides inflate helpers; a
 * subclass supplies the title from the inflated hierarchy.
 */
package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;

public abstract class ViewEssentialsUpsellBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * Takes only the title; the card root stays private to the subclass.
   */
  protected ViewEssentialsUpsellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static ViewEssentialsUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers supply only inflater, parent and attach flag.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEssentialsUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, in which case the view is returned unattached whatever attachToRoot says.
    return ViewDataBinding.<ViewEssentialsUpsellBinding>inflateInternal(inflater, R.layout.view_essentials_upsell, root, attachToRoot, component);
  }
}
