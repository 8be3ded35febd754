/*
 * Declares the image-row binding. It exposes the layout's ImageView and holds the current
 * JourneyItem.Image, which a subclass sets through setItem and pushes into the view on rebind.
 * Both inflate overloads inflate the day-image layout without a parent and without attaching, so
 * the caller must add the returned root itself.
 */
package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;
import org.alsanix.app.model.journey.JourneyDays;

public abstract class ViewJourneyDayImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  /**
   * Set by the subclass's setItem; null until then, so getItem may return null.
   */
  protected JourneyDays.JourneyItem.Image item;

  protected ViewJourneyDayImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  public abstract void setItem(@Nullable JourneyDays.JourneyItem.Image item);

  @Nullable
  public JourneyDays.JourneyItem.Image getItem() {
    return item;
  }

  @NonNull
  public static ViewJourneyDayImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJourneyDayImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means no parent layout params are applied here.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_journey_day_image, null, false, component);
  }
}
