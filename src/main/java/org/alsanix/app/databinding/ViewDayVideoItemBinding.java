/*
 * Declares the views of a day's video row (root layout, title, thumbnail, play icon) and the
 * JourneyItem it shows, and inflates R.layout.view_day_video_item into a binding. getVideo returns
 * mVideo, so a subclass's setVideo has to assign that field for the getter to report the current
 * item.
 */
package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;
import org.alsanix.app.model.journey.JourneyDays;

public abstract class ViewDayVideoItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView playIcon;

  /**
   * Null until a subclass assigns it; getVideo returns it unchanged.
   */
  protected JourneyDays.JourneyItem mVideo;

  protected ViewDayVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView title, ImageView thumbnail, ImageView playIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.title = title;
    this.thumbnail = thumbnail;
    this.playIcon = playIcon;
  }

  /**
   * Abstract, so what the row displays depends entirely on the concrete binding's version.
   */
  public abstract void setVideo(@Nullable JourneyDays.JourneyItem video);

  @Nullable
  public JourneyDays.JourneyItem getVideo() {
    return mVideo;
  }

  @NonNull
  public static ViewDayVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the library's default component, which can be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDayVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater cannot build layout parameters from the root's XML
    // attributes, and the caller must add the returned root to its container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_day_video_item, null, false, component);
  }
}
