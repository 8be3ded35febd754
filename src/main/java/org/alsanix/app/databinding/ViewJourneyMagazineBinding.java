/*
 * Declares the magazine binding, which exposes the layout's two RecyclerViews, one for images and
 * one for thumbnails, for callers to configure. The inflate overload without a component delegates
 * to the deprecated one with the default component, and both inflate without a parent.
 */
package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.alsanix.app.R;

public abstract class ViewJourneyMagazineBinding extends ViewDataBinding {
  public final RecyclerView magazineImagesRv;

  public final RecyclerView magazineThumbnailRv;

  /**
   * The subclass supplies both lists after locating them in the inflated layout.
   */
  protected ViewJourneyMagazineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView magazineImagesRv, RecyclerView magazineThumbnailRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magazineImagesRv = magazineImagesRv;
    this.magazineThumbnailRv = magazineThumbnailRv;
  }

  @Deprecated
  public static ViewJourneyMagazineBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_journey_magazine, null, false, component);
  }

  public static ViewJourneyMagazineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
