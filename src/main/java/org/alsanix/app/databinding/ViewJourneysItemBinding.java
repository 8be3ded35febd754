/*
 * Declares the views of a journey card (counter, completion image, star, description, image, name,
 * card, start button) and the Journeys value it displays, and inflates R.layout.view_journeys_item
 * into a binding. setJourney is abstract. The implementation in this package stores the value in
 * mJourney, marks the binding dirty and schedules a pass that copies the name, description and
 * image URL into the views. getJourney just returns mJourney.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;
import org.alsanix.app.model.journey.Journeys;
import org.alsanix.app.sbtviews.RoundedButton;

public abstract class ViewJourneysItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView completedCounter;

  @NonNull
  public final ImageView completedImage;

  @NonNull
  public final ImageView iconStar;

  @NonNull
  public final TextView journeyDescription;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  /**
   * The card is also the binding's root in the implementation in this package.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final RoundedButton startButton;

  /**
   * Written by setJourney and read during each binding pass; null until set.
   */
  protected Journeys mJourney;

  protected ViewJourneysItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView completedCounter, ImageView completedImage, ImageView iconStar,
      TextView journeyDescription, ImageView image, TextView name, CardView card,
      RoundedButton startButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.completedCounter = completedCounter;
    this.completedImage = completedImage;
    this.iconStar = iconStar;
    this.journeyDescription = journeyDescription;
    this.image = image;
    this.name = name;
    this.card = card;
    this.startButton = startButton;
  }

  public abstract void setJourney(@Nullable Journeys journey);

  @Nullable
  public Journeys getJourney() {
    return mJourney;
  }

  @NonNull
  public static ViewJourneysItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the library's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJourneysItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the card is added to root at once; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_journeys_item, root, attachToRoot, component);
  }
}
