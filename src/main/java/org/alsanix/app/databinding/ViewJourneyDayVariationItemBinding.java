/*
 * Holds references to a day-variation item's play icon, presenter image, title text and card, plus
 * one Presenter variable, and inflates the view_journey_day_variation_item layout. The subclass's
 * setDayVariation stores the Presenter and queues a rebind that loads its portrait image. Only the
 * presenter image is bound from the Presenter; the other views are left for callers to fill or
 * wire.
 */
package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;

public abstract class ViewJourneyDayVariationItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView audioPlayButton;

  @NonNull
  public final ImageView presenterImageView;

  @NonNull
  public final TextView textItemTitle;

  @NonNull
  public final CardView variationCard;

  /**
   * Null until setDayVariation runs; in that state a null URL is passed to the presenter image
   * loader.
   */
  protected org.alsanix.app.sbtapi.model.content.Presenter mDayVariation;

  protected ViewJourneyDayVariationItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView audioPlayButton, ImageView presenterImageView,
      TextView textItemTitle, CardView variationCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioPlayButton = audioPlayButton;
    this.presenterImageView = presenterImageView;
    this.textItemTitle = textItemTitle;
    this.variationCard = variationCard;
  }

  public abstract void setDayVariation(
      @Nullable org.alsanix.app.sbtapi.model.content.Presenter dayVariation);

  @Nullable
  public org.alsanix.app.sbtapi.model.content.Presenter getDayVariation() {
    // Returns the last value stored by setDayVariation without triggering a rebind.
    return mDayVariation;
  }

  @NonNull
  public static ViewJourneyDayVariationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJourneyDayVariationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach; the caller attaches the returned root.
    return inflateInternal(inflater, R.layout.view_journey_day_variation_item, null, false, component);
  }
}
