/*
 * Assigns StickerHolder's three view fields from a row layout by id and type, and unbind releases
 * them. Unbinding twice throws IllegalStateException.
 */
package org.alsanix.app.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.alsanix.app.R;

public class StickerHolder_ViewBinding implements Unbinder {
  private StickerHolder target;

  @UiThread
  public StickerHolder_ViewBinding(StickerHolder target, View source) {
    this.target = target;

    // A missing view, or a view of another type, makes the lookup fail, and the error names the
    // field from the quoted string.
    target.txtStickerDescription = Utils.findRequiredViewAsType(source, R.id.txt_sticker_description, "field 'txtStickerDescription'", TextView.class);
    target.llCellSticker = Utils.findRequiredViewAsType(source, R.id.ll_cell_sticker, "field 'llCellSticker'", LinearLayout.class);
    target.ivSticker = Utils.findRequiredViewAsType(source, R.id.iv_sticker, "field 'ivSticker'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StickerHolder target = this.target;
    // Clearing target first means unbind can run only once on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtStickerDescription = null;
    target.llCellSticker = null;
    target.ivSticker = null;
  }
}
