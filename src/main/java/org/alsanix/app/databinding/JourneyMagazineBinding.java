package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.alsanix.app.R;

public abstract class JourneyMagazineBinding extends ViewDataBinding {
  public final RecyclerView magazineImagesRecyclerView;

  public final RecyclerView magazineThumbnailRecyclerView;

  protected JourneyMagazineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView magazineImagesRecyclerView, RecyclerView magazineThumbnailRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magazineImagesRecyclerView = magazineImagesRecyclerView;
    this.magazineThumbnailRecyclerView = magazineThumbnailRecyclerView;
  }

  @Deprecated
  public static JourneyMagazineBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_journey_magazine, null, false, component);
  }

  public static JourneyMagazineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
