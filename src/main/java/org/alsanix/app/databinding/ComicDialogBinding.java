/*
 * Exposes the comic dialog's views as fields: a close button, the MotionLayout root, a scroll view
 * wrapping a content container, and two RecyclerViews for images and thumbnails. There is no
 * inflate helper, so instances come from a subclass that passes each view in the parameter order
 * shown.
 */
package org.alsanix.app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ComicDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  /**
   * Also the binding's root; the implementation in this package passes its root slot here.
   */
  @NonNull
  public final MotionLayout motionRoot;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final RecyclerView comicImagesRecycler;

  @NonNull
  public final RecyclerView comicThumbnailsRecycler;

  @NonNull
  public final ScrollView mainContentScrollView;

  protected ComicDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, MotionLayout motionRoot, LinearLayout contentContainer,
      RecyclerView comicImagesRecycler, RecyclerView comicThumbnailsRecycler,
      ScrollView mainContentScrollView) {
    // The implementation in this package passes 0, so no fields are observed for changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.motionRoot = motionRoot;
    this.contentContainer = contentContainer;
    this.comicImagesRecycler = comicImagesRecycler;
    this.comicThumbnailsRecycler = comicThumbnailsRecycler;
    this.mainContentScrollView = mainContentScrollView;
  }
}
