/*
 * Shows one sticker's Attributes as an image with a caption and passes those Attributes to a
 * StickerListener on click. A sticker that is not visible gets a mask color over its image and
 * shows its description. A visible sticker shows its plain image and its name.
 */
package org.alsanix.app.view.adapter.holder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.alsanix.app.R;
import org.alsanix.app.adapter.StickerListener;
import org.alsanix.app.sbtapi.model.sticker.Attributes;

public class StickerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.ll_cell_sticker)
    LinearLayout llCellSticker;
    @BindView(R.id.iv_sticker)
    ImageView ivSticker;
    @BindView(R.id.txt_sticker_description)
    TextView txtStickerDescription;

    /**
     * Set by bind and read by onClick; it is null until the first bind.
     */
    private Attributes attributes;

    private StickerListener listener;

    public StickerHolder(View view, StickerListener listener) {
        super(view);
        ButterKnife.bind(this, view);
        view.setOnClickListener(this);
        this.listener = listener;
    }

    public void bind(Attributes attributes) {
        this.attributes = attributes;

        Context context = llCellSticker.getContext();

        ivSticker.setImageResource(attributes.getImageRes());
        if (!attributes.isVisible()) {
            // SRC_ATOP paints the mask color only over the image's non-transparent pixels, so the
            // sticker's outline is kept.
            ivSticker.setColorFilter(ContextCompat.getColor(context, R.color.stickers_image_mask), PorterDuff.Mode.SRC_ATOP);
            txtStickerDescription.setText(attributes.getDescription());
        } else {
            // Clearing is needed because a recycled view may still carry the mask from a hidden
            // sticker.
            ivSticker.clearColorFilter();
            txtStickerDescription.setText(attributes.getName());
        }
    }

    @Override
    public void onClick(View view) {
        listener.onStickerSelected(attributes);
    }
}
