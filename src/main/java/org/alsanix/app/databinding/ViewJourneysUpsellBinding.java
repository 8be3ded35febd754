/*
 * Holds the upsell row's image and text views and inflates R.layout.view_journeys_upsell into a
 * binding. The three-argument inflate supplies the library's default component to the
 * four-argument one, which calls ViewDataBinding.inflateInternal.
 */
package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;

public abstract class ViewJourneysUpsellBinding extends ViewDataBinding {
  @NonNull
  public final ImageView upsellImage;

  @NonNull
  public final TextView upsellText;

  /**
   * Declares no variables; _localFieldCount comes from the subclass, and the two views stay fixed
   * for the binding's life.
   */
  protected ViewJourneysUpsellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView upsellImage, TextView upsellText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.upsellImage = upsellImage;
    this.upsellText = upsellText;
  }

  @NonNull
  public static ViewJourneysUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJourneysUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, the row is returned unattached and without parent-derived layout
    // parameters, whatever attachToRoot says.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_journeys_upsell, root, attachToRoot, component);
  }
}
