/*
 * Holds a final reference to the comic thumbnail RecyclerView, set once by a subclass constructor.
 * It has no binding variables and no inflate helpers of its own.
 */
package org.alsanix.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ComicThumbnailListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView comicThumbnailRv;

  protected ComicThumbnailListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView comicThumbnailRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comicThumbnailRv = comicThumbnailRv;
  }
}
