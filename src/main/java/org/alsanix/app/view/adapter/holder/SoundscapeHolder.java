/*
 * Renders one Soundscape row and hands the bound soundscape to a SoundscapeListener on click. bind
 * loads the preview image through Glide into a circular image, sets the name with selected or
 * unselected styling, and chooses dimming and an icon from the download state. Because rows are
 * recycled, bind sets every view property it touches in every branch. It also cancels the preview
 * load started by the previous bind.
 */
package org.alsanix.app.view.adapter.holder;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import de.hdodenhof.circleimageview.CircleImageView;

import org.alsanix.app.R;
import org.alsanix.app.common.ViewHelper;
import org.alsanix.app.adapter.SoundscapeListener;
import org.alsanix.app.sbtapi.model.content.DownloadableContent;
import org.alsanix.app.sbtapi.model.content.Soundscape;
import org.alsanix.app.sbtviews.ShapeUtils;

public class SoundscapeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.txt_soundscape_name)
    TextView txtSoundscapeName;
    @BindView(R.id.civ_soundscape_preview)
    CircleImageView civSoundscapePreview;
    @BindView(R.id.iv_soundscape_state)
    ImageView ivSoundscapeState;
    @BindView(R.id.iv_soundscape_download)
    ImageView ivSoundscapeDownload;

    /**
     * Holds the item from the latest bind; onClick passes it on, so it is null until bind runs.
     */
    private Soundscape soundscape;

    /**
     * Glide target of the latest preview load. It is kept so the next bind can cancel it before
     * starting a new one, and it is null before the first bind.
     */
    private CustomTarget<Drawable> previewTarget;

    private SoundscapeListener listener;

    public SoundscapeHolder(View itemView, SoundscapeListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
        this.listener = listener;
    }

    public void bind(Soundscape soundscape) {
        this.soundscape = soundscape;

        // Clear the previous image when the recycled view shows a different preview
        String imageAddress = soundscape.getPreviewImage();
        // The tag holds the address shown last. A row rebound to the same address keeps its old
        // image while Glide loads again, and only a different address blanks the image first.
        if(!imageAddress.equals(civSoundscapePreview.getTag())) {
            civSoundscapePreview.setImageResource(0);
        }
        civSoundscapePreview.setTag(imageAddress);
        // Clearing the old target stops an earlier request from delivering its image into this
        // reused view after a newer request has started.
        if(previewTarget != null) {
            Glide.with(civSoundscapePreview.getContext()).clear(previewTarget);
        }
        previewTarget = Glide.with(civSoundscapePreview.getContext()).load(imageAddress).into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // Glide calls this when the request is cleared, including from the next bind, so
                // the view drops a drawable it no longer owns.
                civSoundscapePreview.setImageResource(0);
            }
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                civSoundscapePreview.setImageDrawable(resource);
            }
        });

        String name = soundscape.getName();
        txtSoundscapeName.setText(name);

        if(soundscape.isSelected()) {
            // Selected rows get a 3dp border, the selected color and 20sp text. The else branch
            // sets a 0 border and 16sp, so a recycled row does not keep the selected look.
            civSoundscapePreview.setBorderWidth(ShapeUtils.dpToPx(3.0F, civSoundscapePreview.getResources()));
            txtSoundscapeName.setTextColor(ContextCompat.getColor(txtSoundscapeName.getContext(), R.color.light_selected_color));
            txtSoundscapeName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        } else {
            civSoundscapePreview.setBorderWidth(0);
            txtSoundscapeName.setTextColor(ContextCompat.getColor(txtSoundscapeName.getContext(), R.color.light_unselected_text_color));
            txtSoundscapeName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }

        // Only ENABLED shows full opacity. Every other state dims the name and preview to 0.2 and
        // shows exactly one of the two icon views. Each branch sets both visibilities, so no icon
        // from an earlier state survives.
        if (soundscape.getState() == DownloadableContent.DownloadState.ENABLED) {
            txtSoundscapeName.setAlpha(1f);
            civSoundscapePreview.setAlpha(1f);
            ivSoundscapeState.setVisibility(View.GONE);
            ivSoundscapeDownload.setVisibility(View.GONE);
            // The state icon is emptied as well as hidden, as in the DOWNLOADING branch.
            ivSoundscapeState.setImageResource(0);
        } else if (soundscape.getState() == DownloadableContent.DownloadState.TO_DOWNLOAD) {
            txtSoundscapeName.setAlpha(0.2f);
            civSoundscapePreview.setAlpha(0.2f);
            ivSoundscapeDownload.setVisibility(View.GONE);
            ivSoundscapeState.setImageResource(R.drawable.img_download_small);
            ivSoundscapeState.setVisibility(View.VISIBLE);
        } else if (soundscape.getState() == DownloadableContent.DownloadState.OFFLINE) {
            txtSoundscapeName.setAlpha(0.2f);
            civSoundscapePreview.setAlpha(0.2f);
            ivSoundscapeDownload.setVisibility(View.GONE);
            ivSoundscapeState.setImageResource(R.drawable.img_download_offline);
            ivSoundscapeState.setVisibility(View.VISIBLE);
        } else if (soundscape.getState() == DownloadableContent.DownloadState.DOWNLOADING) {
            txtSoundscapeName.setAlpha(0.2f);
            civSoundscapePreview.setAlpha(0.2f);
            ivSoundscapeState.setVisibility(View.GONE);
            ivSoundscapeDownload.setVisibility(View.VISIBLE);
            ivSoundscapeState.setImageResource(0);
            // The download view shows a drawable built from the current download progress and
            // selection, with both colors passed in. It is rebuilt only inside bind, so progress
            // changes appear when the row is bound again.
            GradientDrawable gdd = ViewHelper.createOutlineDrawable(ivSoundscapeDownload.getContext(), soundscape.isSelected(), 12, soundscape.getDownloadProgress(), 30, R.color.light_selected_color, R.color.light_unselected_text_color);
            ivSoundscapeDownload.setImageDrawable(gdd);
        } else if (soundscape.getState() == DownloadableContent.DownloadState.ERROR) {
            txtSoundscapeName.setAlpha(0.2f);
            civSoundscapePreview.setAlpha(0.2f);
            ivSoundscapeDownload.setVisibility(View.GONE);
            ivSoundscapeState.setImageResource(R.drawable.img_download_error);
            ivSoundscapeState.setVisibility(View.VISIBLE);
        } else {
            // Any state not matched above takes this branch and shows the premium lock icon.
            txtSoundscapeName.setAlpha(0.2f);
            civSoundscapePreview.setAlpha(0.2f);
            ivSoundscapeDownload.setVisibility(View.GONE);
            ivSoundscapeState.setImageResource(R.drawable.img_lock_premium_small_dgray);
            ivSoundscapeState.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        listener.onSoundscapeSelected(soundscape);
    }
}
