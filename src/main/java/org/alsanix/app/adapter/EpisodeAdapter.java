/*
 * Renders a mixed list of Episode entries in which each episode's view type chooses the cell. Type
 * 1 is an activity cell that also receives the AppLocale value, type 4 is a premium panel built
 * through view binding, and all other types become a footer cell. Every holder gets the same
 * EpisodeListener, so taps and premium actions go back to one place.
 */
package org.alsanix.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.alsanix.app.R;
import org.alsanix.app.databinding.LayoutPremiumBinding;
import org.alsanix.app.model.AppLocale;
import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.view.adapter.holder.ActivityFooterHolder;
import org.alsanix.app.view.adapter.holder.ActivityHolder;
import org.alsanix.app.view.adapter.holder.ListenerHolder;

public class EpisodeAdapter extends RecyclerView.Adapter {

    private List<Episode> episodes;
    private EpisodeListener listener;
    /**
     * Passed only to activity cells of type 1, so the other holders never see it.
     */
    private AppLocale subscription;

    public EpisodeAdapter(List<Episode> episodes,
                          EpisodeListener listener,
                          AppLocale subscription) {
        this.listener = listener;
        this.subscription = subscription;

        // A null list is replaced by an empty one, so getItemCount returns 0 instead of throwing.
        if (episodes != null) {
            this.episodes = episodes;
        } else {
            this.episodes = new ArrayList<>();
        }
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    @Override
    public int getItemViewType(int position) {
        return episodes.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Episode episode = episodes.get(position);

        // The premium panel's bind takes no episode, so the episode fetched above is used only by
        // the activity and footer branches.
        if (holder.getItemViewType() == 1) {
            ((ActivityHolder) holder).bind(episode);
        }
        else if (holder.getItemViewType() == 4){
            ((ListenerHolder) holder).bind();
        }
        else {
            ((ActivityFooterHolder) holder).bind(episode);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_activity, parent, false);
            holder = new ActivityHolder(view, listener, subscription);
        }
        else if (viewType == 4){
            // Uses the generated binding class rather than a raw inflate, because ListenerHolder
            // is constructed from the binding.
            LayoutPremiumBinding binding = LayoutPremiumBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new ListenerHolder(binding, listener);
        }
        else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_activity_footer, parent, false);
            holder = new ActivityFooterHolder(view, listener);
        }
        return holder;
    }
}
