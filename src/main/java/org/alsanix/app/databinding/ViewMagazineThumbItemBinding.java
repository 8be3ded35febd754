/*
 * Exposes the magazine image of the view_magazine_thumb_item layout and inflates that layout; a
 * subclass passes in the resolved ImageView, which then stays fixed for the binding's life.
 */
package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;

public abstract class ViewMagazineThumbItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView magazineImage;

  /**
   * Only the image is kept; the layout root is reached through the base class's getRoot.
   */
  protected ViewMagazineThumbItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView magazineImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magazineImage = magazineImage;
  }

  @NonNull
  public static ViewMagazineThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMagazineThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With root null, attachToRoot has no effect and the view comes back unattached.
    return ViewDataBinding.<ViewMagazineThumbItemBinding>inflateInternal(inflater, R.layout.view_magazine_thumb_item, root, attachToRoot, component);
  }
}
