/*
 * Fills an activity card row with a presenter avatar, a tag icon and three texts. The avatar is
 * loaded by Glide as a circle-cropped bitmap into a custom target, then redrawn with ShapeUtils
 * together with an initial and a background color. The tag icon is an SVG loaded through a request
 * builder made once per holder. The current avatar target is kept in a field, so the next bind()
 * can cancel it before a recycled row starts a new load.
 */
package org.alsanix.app.view.adapter.holder;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.alsanix.app.R;
import org.alsanix.app.common.ViewHelper;
import org.alsanix.app.sbtapi.model.content.ContentCard;
import org.alsanix.app.sbtviews.ShapeUtils;
import org.alsanix.app.sbtviews.svg.SvgDrawableTranscoder;
import org.alsanix.app.adapter.PosterListener;

public class PosterActivityHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.txt_intro)
    TextView txtIntro;

    @BindView(R.id.txt_activity)
    TextView txtActivity;

    @BindView(R.id.txt_activity_time)
    TextView txtActivityTime;

    @BindView(R.id.iv_activity_type)
    ImageView ivActivityType;

    @BindView(R.id.iv_activity_presenter)
    ImageView ivActivityPresenter;

    private ContentCard activity;
    /**
     * Built once in the constructor with the SVG transcoder listener attached, then used for every
     * tag icon load in bind().
     */
    private RequestBuilder<PictureDrawable> svgRequest;
    private PosterListener listener;
    /**
     * The target of the avatar load most recently started, or null when no load has been started
     * since the last clear.
     */
    private CustomTarget<Bitmap> presenterTarget;

    public PosterActivityHolder(View itemView, PosterListener listener) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
        this.listener = listener;

        svgRequest = Glide.with(itemView.getContext())
            .as(PictureDrawable.class)
            .listener(new SvgDrawableTranscoder());
    }

    public void bind(final ContentCard content) {
        this.activity = content;

        // Presenter image
        if (presenterTarget != null) {
            // Cancels the previous card's avatar request, so its bitmap cannot arrive later and
            // replace this card's avatar.
            Glide.with(ivActivityPresenter.getContext()).clear(presenterTarget);
            presenterTarget = null;
        }
        String heroUrl = content.getHero();
        // A null or empty hero URL skips the load and blanks the avatar, so a reused row does not
        // keep the previous presenter's face.
        if (heroUrl != null && !heroUrl.isEmpty()) {

            RequestOptions options = new RequestOptions()
                .circleCrop();

            Glide.with(ivActivityPresenter.getContext())
                .asBitmap()
                .apply(options)
                .load(heroUrl)
                .into(presenterTarget = new CustomTarget<Bitmap>() {
                    // Nothing happens when the load is cleared; the view keeps its bitmap until a
                    // later bind replaces it.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        Resources resources = ivActivityPresenter.getResources();

                        // Image size
                        int imageSize = resources.getDimensionPixelSize(R.dimen.carousel_thumb_presenter_size);

                        // Place holder color
                        String color = content.getImageColor();
                        // When the resulting color is null, the circle falls back to the
                        // default_thumb_background color instead of going through
                        // Color.parseColor. The next call combines the loaded bitmap, the
                        // presenter size from dimens, the first character of the presenter name
                        // and that color into the final image.
                        color = ViewHelper.ensureHashPrefix(color);

                        // Background
                        Bitmap finalBitmap = ShapeUtils.createCircleBitmap(ivActivityPresenter.getResources(), resource, imageSize, 1f, 0.7f, 178, content.getPresenterName().substring(0, 1),
                                color != null ? Color.parseColor(color) : ContextCompat.getColor(ivActivityPresenter.getContext(), R.color.default_thumb_background));
                        ivActivityPresenter.setImageBitmap(finalBitmap);
                    }
                });
        } else {
            // Default visual
            ivActivityPresenter.setImageResource(0);
        }

        // Tag image
        String tagUrl = content.getSubHero();
        // Blanks the tag image with resource 0 when there is no URL; otherwise it loads through
        // the shared SVG builder.
        if (tagUrl != null && !tagUrl.isEmpty()) {
            svgRequest
                .load(tagUrl)
                .into(ivActivityType);
        } else {
            // Default visual
            ivActivityType.setImageResource(0);
        }

        // Intro
        txtIntro.setText(content.getText());

        // Activity
        txtActivity.setText(content.getCaption());

        // Minutes
        txtActivityTime.setText(content.getSubCaption());
    }

    @Override
    public void onClick(View v) {
        // Reports the card from the most recent bind(), which is null before the first bind().
        listener.onPosterSelected(activity);
    }
}
