/*
 * Declares the table-of-contents row binding. It exposes the root ConstraintLayout, a caption, a
 * description and a duration TextView, completed and not-completed images, a content icon button
 * and a RoundedButton. Both inflate overloads accept a parent and an attachToRoot flag, so a row
 * can take its layout params from a parent while staying unattached.
 */
package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;
import org.alsanix.app.sbtviews.RoundedButton;

public abstract class ViewTocItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundedButton buttonUpNext;

  @NonNull
  public final ImageView completedImage;

  @NonNull
  public final ImageButton contentIcon;

  @NonNull
  public final TextView dayCaption;

  @NonNull
  public final TextView dayDescription;

  @NonNull
  public final TextView dayDuration;

  @NonNull
  public final ImageView inCompletedImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The subclass passes the views in this fixed order. Swapping two of the same type, such as the
   * caption and description TextViews, would still compile but bind the wrong views.
   */
  protected ViewTocItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedButton buttonUpNext, ImageView completedImage, ImageButton contentIcon,
      TextView dayCaption, TextView dayDescription, TextView dayDuration, ImageView inCompletedImage,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonUpNext = buttonUpNext;
    this.completedImage = completedImage;
    this.contentIcon = contentIcon;
    this.dayCaption = dayCaption;
    this.dayDescription = dayDescription;
    this.dayDuration = dayDuration;
    this.inCompletedImage = inCompletedImage;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ViewTocItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTocItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the root is added to the parent; with false, the parent only
    // supplies layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_toc_item, root, attachToRoot, component);
  }
}
