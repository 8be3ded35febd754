/*
 * Binds a poster card that has a caption, a sub caption and a hero image, with an optional custom
 * text color and an optional colored tint over the image. The default text colors are taken from
 * the layout once and restored on each bind, before any card color is applied. A color string that
 * fails to parse is reported to Crashlytics, and the reset defaults are left in place.
 */
package org.alsanix.app.view.adapter.holder;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.alsanix.app.R;
import org.alsanix.app.sbtapi.model.content.ContentCard;
import org.alsanix.app.adapter.PosterListener;

@SuppressLint("Range")
public class PosterReservedHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.txt_caption)
    TextView txtCaption;

    @BindView(R.id.txt_sub_caption)
    TextView txtSubCaption;

    @BindView(R.id.iv_hero_image)
    ImageView ivHroImage;

    private ContentCard item;
    private PosterListener listener;
    /**
     * Captured in the constructor so each bind can return the texts to the layout colors after a
     * previous card set a custom color.
     */
    private ColorStateList defaultCaptionColors;
    private ColorStateList defaultSubCaptionColors;

    public PosterReservedHolder(View view, PosterListener listener) {
        super(view);

        ButterKnife.bind(this, view);

        defaultCaptionColors = txtCaption.getTextColors();
        defaultSubCaptionColors = txtSubCaption.getTextColors();

        view.setOnClickListener(this);

        this.listener = listener;
    }

    public void bind(ContentCard item) {

        this.item = item;

        // Caption
        txtCaption.setText(item.getCaption());
        txtSubCaption.setText(item.getSubCaption());

        // Caption and sub caption color
        String color = item.getColor();
        // Resetting before the null check means a card without a color never inherits one from the
        // card this row showed before.
        txtCaption.setTextColor(defaultCaptionColors);
        txtSubCaption.setTextColor(defaultSubCaptionColors);
        if (color != null) {
            // Declared outside the try so the catch can include the value in the report.
            String stringColor = "";
            try {
                stringColor = item.getColor();
                int captionColor = Color.parseColor(stringColor);
                txtCaption.setTextColor(captionColor);
                txtSubCaption.setTextColor(captionColor);
            } catch (Exception e) {
                // Any exception, such as a color string parseColor rejects, leaves both texts at
                // the default colors set just above.
                FirebaseCrashlytics.getInstance()
                    .recordException(new Throwable(String.format("ExploreCarouselReversedPoster parse caption color fail. Color = %s", stringColor)));
            }
        }

        // Image
        String imageUrl = item.getHero();

        ivHroImage.setImageResource(0);
        // Tint mode and a null tint list are reset on every bind; a tint is applied only when the
        // image color parses.
        ivHroImage.setImageTintMode(PorterDuff.Mode.DARKEN);
        ivHroImage.setImageTintList(null);

        if (item.getImageColor() != null) {

            // Opacity
            int opacity = 0;
            // Opacity is a fraction scaled to an alpha value: 0.5 gives (int)127.5 = 127. With no
            // opacity the alpha stays 0, so the tint is fully transparent.
            if (item.getOpacity() != null) {
                opacity = (int) (255 * item.getOpacity());
            }

            // Color
            String stringColor = "";
            try {
                stringColor = item.getImageColor();
                int imageColor = Color.parseColor(stringColor);
                // withAlpha replaces the parsed color's own alpha with the computed opacity.
                ColorStateList csl = ColorStateList.valueOf(imageColor).withAlpha(opacity);
                ivHroImage.setImageTintList(csl);
            } catch (Exception e) {
                // On failure the tint list stays null from the reset above, so the image is shown
                // without a tint.
                FirebaseCrashlytics.getInstance()
                    .recordException(new Throwable(String.format("ExploreCarouselReversedPoster parse hero color fail. Color = %s", stringColor)));
            }
        }


        Glide.with(ivHroImage.getContext())
            .load(imageUrl)
            .into(ivHroImage);
    }

    @Override
    public void onClick(View v) {
        listener.onPosterSelected(item);
    }
}
