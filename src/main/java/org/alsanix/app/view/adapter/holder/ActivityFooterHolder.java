/*
 * Footer row that shows an episode's name. When tapped, it tells the EpisodeListener to select a
 * null episode and swaps the text for a loading indicator; bind restores the text state.
 */
package org.alsanix.app.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

import org.alsanix.app.R;
import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.adapter.EpisodeListener;

public class ActivityFooterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.txt_footer_text)
    TextView footerText;

    @BindView(R.id.pb_loading)
    AVLoadingIndicatorView pbLoading;

    private EpisodeListener listener;

    public ActivityFooterHolder(View itemView, EpisodeListener listener) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(this);

        this.listener = listener;
    }

    public void bind(Episode episode) {
        footerText.setText(episode.getName());
        pbLoading.setVisibility(View.GONE);
        footerText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // While loading is shown, further taps are ignored, so the listener is called at most once
        // until bind resets the views.
        if (pbLoading.getVisibility() == View.VISIBLE) {
            return;
        }

        // Null, not the bound episode, is passed; bind does not store the episode.
        listener.onEpisodeSelected(null);
        pbLoading.setVisibility(View.VISIBLE);
        footerText.setVisibility(View.GONE);
    }
}
