/*
 * Base binding for a comic item card, exposing the CardView root and the comic image. The
 * three-argument inflate fills in the default binding component and delegates to the four-argument
 * form. That form inflates R.layout.view_comic_item into the given parent.
 */
package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;

public abstract class ViewComicItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView comicImage;

  protected ViewComicItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView comicImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.comicImage = comicImage;
  }

  @NonNull
  public static ViewComicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewComicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root. With false, root only supplies
    // layout parameters, which is the usual setup for list item views.
    return ViewDataBinding.<ViewComicItemBinding>inflateInternal(inflater, R.layout.view_comic_item, root, attachToRoot, component);
  }
}
