/*
 * Shows a poster card with an optional caption and a hero image loaded by Glide, and passes the
 * bound card to the listener when the row is tapped.
 */
package org.alsanix.app.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import org.alsanix.app.R;
import org.alsanix.app.sbtapi.model.content.ContentCard;
import org.alsanix.app.adapter.PosterListener;

public class PosterCaptionedHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.txt_caption)
    TextView txtCaption;

    @BindView(R.id.iv_hero_image)
    ImageView ivHroImage;

    private ContentCard item;
    private PosterListener listener;

    public PosterCaptionedHolder(View view, PosterListener listener) {
        super(view);

        ButterKnife.bind(this, view);

        view.setOnClickListener(this);

        this.listener = listener;
    }

    public void bind(ContentCard item) {
        this.item = item;

        // Caption
        if (item.getCaption() != null) {
            txtCaption.setText(item.getCaption());
            // Set back to VISIBLE explicitly because an earlier card bound to this recycled row
            // may have hidden it.
            txtCaption.setVisibility(View.VISIBLE);
        } else {
            // A null caption removes the text view from the layout; an empty string still counts
            // as a caption and stays visible.
            txtCaption.setVisibility(View.GONE);
        }

        // Image
        String imageUrl = item.getHero();
        // Clears the old image before the new load, so a recycled row does not show the previous
        // poster while loading.
        ivHroImage.setImageResource(0);
        Glide.with(ivHroImage.getContext())
            .load(imageUrl)
            .into(ivHroImage);
    }

    @Override
    public void onClick(View v) {
        listener.onPosterSelected(item);
    }
}
