/*
 * Abstract binding that exposes a single thumbnail RecyclerView as a final field, set once by the
 * subclass constructor.
 */
package org.alsanix.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MagazineThumbnailsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView magazineThumbnailRv;

  protected MagazineThumbnailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView magazineThumbnailRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magazineThumbnailRv = magazineThumbnailRv;
  }
}
