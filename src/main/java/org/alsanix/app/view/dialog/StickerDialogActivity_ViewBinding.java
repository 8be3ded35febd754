/*
 * Connects StickerDialogActivity's annotated fields and click handlers to its inflated layout. The
 * constructor looks up each view in source, stores the typed references on the target and installs
 * click listeners that call tapClickEvent and shareButtonClickEvent. unbind undoes all of this,
 * once.
 */
package org.alsanix.app.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.alsanix.app.R;

public class StickerDialogActivity_ViewBinding implements Unbinder {
  private StickerDialogActivity target;

  private View rlDialogStickerView;

  private View shareButtonView;

  public StickerDialogActivity_ViewBinding(final StickerDialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the description string to name the field
    // and method in the error.
    view = Utils.findRequiredView(source, R.id.rl_dialog_sticker, "field 'rlDialogSticker' and method 'tapClickEvent'");
    target.rlDialogSticker = Utils.castView(view, R.id.rl_dialog_sticker, "field 'rlDialogSticker'", RelativeLayout.class);
    rlDialogStickerView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs, so a rapid double tap calls the handler once.
    rlDialogStickerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tapClickEvent();
      }
    });
    target.ivDialogSticker = Utils.findRequiredViewAsType(source, R.id.iv_dialog_sticker, "field 'ivDialogSticker'", ImageView.class);
    target.txtDialogStickerDescription = Utils.findRequiredViewAsType(source, R.id.txt_dialog_sticker_description, "field 'txtDialogStickerDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_dialog_sticker_share, "method 'shareButtonClickEvent'");
    // Kept only so unbind can remove its listener.
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareButtonClickEvent();
      }
    });
  }

  @Override
  public void unbind() {
    StickerDialogActivity target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlDialogSticker = null;
    target.ivDialogSticker = null;
    target.txtDialogStickerDescription = null;

    rlDialogStickerView.setOnClickListener(null);
    rlDialogStickerView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
  }
}
