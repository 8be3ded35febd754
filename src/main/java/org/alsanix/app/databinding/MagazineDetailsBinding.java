/*
 * Abstract binding that holds a close button and two RecyclerViews of a magazine details layout as
 * final public fields.
 */
package org.alsanix.app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MagazineDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RecyclerView magazineImagesRv;

  @NonNull
  public final RecyclerView magazineThumbnailRv;

  /**
   * The subclass passes in the views it located; each field is assigned once here and cannot
   * change afterwards.
   */
  protected MagazineDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, RecyclerView magazineImagesRv, RecyclerView magazineThumbnailRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.magazineImagesRv = magazineImagesRv;
    this.magazineThumbnailRv = magazineThumbnailRv;
  }
}
