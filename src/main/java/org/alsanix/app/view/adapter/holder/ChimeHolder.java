/*
 * Shows one chime as a list row: its name, whether the row is selected, and an icon that depends
 * on the chime's download state. The constructor binds the views and makes the whole row
 * clickable. bind() stores the chime and refreshes every view, because the holder is reused for
 * different chimes. A click passes whichever chime was bound last to the listener, so bind() has
 * to run before the first click.
 */
package org.alsanix.app.view.adapter.holder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.alsanix.app.R;
import org.alsanix.app.common.ViewHelper;
import org.alsanix.app.sbtapi.model.content.Chime;
import org.alsanix.app.sbtapi.model.content.DownloadableContent;
import org.alsanix.app.adapter.ChimeListener;

public class ChimeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @BindView(R.id.txt_chime)
    TextView txtChime;

    @BindView(R.id.iv_chime_state)
    ImageView ivChimeState;

    @BindView(R.id.iv_chime_download)
    ImageView ivChimeDownload;

    /**
     * Kept so bind() can set the selected state on the whole row, not only on the text.
     */
    private View rootView;

    private ChimeListener listener;

    private Chime chime;

    public ChimeHolder(View itemView, ChimeListener chimeListener) {
        super(itemView);

        // Fills the @BindView fields through the matching generated binding class, so it must run
        // before any of those fields are used.
        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(this);

        // Fields
        rootView = itemView;
        this.listener = chimeListener;
    }


    public void bind(Chime chime) {

        // Changes on every bind because rows are recycled, so onClick always reports the chime
        // currently shown.
        this.chime = chime;

        // Name
        txtChime.setText(chime.getName());

        // Selection
        rootView.setSelected(chime.isSelected());

        // Chime state
        if (chime.getState() == DownloadableContent.DownloadState.ENABLED) {
            // Enabled
            txtChime.setEnabled(true);
            // Only the enabled state uses GONE, which removes both icons from the layout; every
            // other branch keeps ivChimeDownload INVISIBLE so its space stays reserved.
            ivChimeState.setVisibility(View.GONE);
            ivChimeDownload.setVisibility(View.GONE);
        } else if (chime.getState() == DownloadableContent.DownloadState.TO_DOWNLOAD) {
            // Download
            txtChime.setEnabled(true);
            // Each branch sets the text enabled flag and the visibility of both icons, so nothing
            // is left over from the chime this recycled row showed before.
            ivChimeState.setVisibility(View.VISIBLE);
            ivChimeState.setImageResource(R.drawable.img_download_small);
            ivChimeDownload.setVisibility(View.INVISIBLE);
        } else if (chime.getState() == DownloadableContent.DownloadState.OFFLINE) {
            // Offline
            txtChime.setEnabled(false);
            ivChimeState.setVisibility(View.VISIBLE);
            ivChimeState.setImageResource(R.drawable.img_download_offline);
            ivChimeDownload.setVisibility(View.INVISIBLE);
        } else if (chime.getState() == DownloadableContent.DownloadState.DOWNLOADING) {
            // Download progression
            txtChime.setEnabled(true);
            ivChimeState.setVisibility(View.INVISIBLE);
            ivChimeDownload.setVisibility(View.VISIBLE);
            // The outline drawable is rebuilt on each bind, so it follows the chime's current
            // download progress and selection whenever the row is bound again.
            GradientDrawable drawable = ViewHelper.createOutlineDrawable(ivChimeDownload.getContext(), chime.isSelected(), 6, chime.getDownloadProgress(), 24, R.color.light_selected_text_color, R.color.light_unselected_text_color);
            ivChimeDownload.setImageDrawable(drawable);
        } else if (chime.getState() == DownloadableContent.DownloadState.ERROR) {
            // Download error
            ivChimeState.setImageResource(R.drawable.img_download_error);
            txtChime.setEnabled(true);
            ivChimeState.setVisibility(View.VISIBLE);
            ivChimeDownload.setVisibility(View.INVISIBLE);
        } else {
            // Disabled premium
            ivChimeState.setImageResource(R.drawable.img_lock_premium_small_gray);
            // Any state not matched above lands here, including a null state, since the == checks
            // simply fail; it shows a lock icon and greyed-out text.
            txtChime.setEnabled(false);
            ivChimeState.setVisibility(View.VISIBLE);
            ivChimeDownload.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Passes null if a click arrives before any bind().
        listener.onChimeSelected(chime);
    }
}
