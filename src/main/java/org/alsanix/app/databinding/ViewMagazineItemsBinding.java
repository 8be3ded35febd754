/*
 * Provides typed access to a magazine item card's root CardView, image and text view, and inflates
 * the view_magazine_items layout through the default data binding component. The concrete subclass
 * maps the three views and passes them to the constructor, which stores them in final fields.
 */
package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;

public abstract class ViewMagazineItemsBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final ImageView magazineImage;

  @NonNull
  public final TextView textView;

  /**
   * Fields are assigned once here and never reassigned.
   */
  protected ViewMagazineItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardRoot, ImageView magazineImage, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRoot = cardRoot;
    this.magazineImage = magazineImage;
    this.textView = textView;
  }

  @NonNull
  public static ViewMagazineItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMagazineItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for its root; attachToRoot only
    // has an effect when root is non-null.
    return ViewDataBinding.<ViewMagazineItemsBinding>inflateInternal(inflater, R.layout.view_magazine_items, root, attachToRoot, component);
  }
}
