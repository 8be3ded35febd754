/*
 * Abstract holder for an item layout showing a journey item: it keeps the item's constraint
 * layout, a title text and two image views. The journeyItem field is not set by the constructor,
 * so it stays null until other code assigns it.
 */
package org.alsanix.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.model.journey.JourneyDays;

public abstract class VideoPlayerBinding2 extends ViewDataBinding {
  public final ConstraintLayout itemLayout;

  protected JourneyDays.JourneyItem journeyItem;

  public final TextView titleText;

  public final ImageView imageView;

  public final ImageView iconView;

  protected VideoPlayerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemLayout, TextView titleText, ImageView imageView, ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.titleText = titleText;
    this.imageView = imageView;
    this.iconView = iconView;
  }

}
