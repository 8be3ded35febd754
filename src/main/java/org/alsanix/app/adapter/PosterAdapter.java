/*
 * Drives a carousel of ContentCard posters whose own type picks one of three layouts: 1 for
 * activity posters, 3 for reserved posters and anything else for captioned posters. setPosters
 * loads the cards, and every holder is given the same PosterListener to report a tapped card.
 */
package org.alsanix.app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.alsanix.app.R;
import org.alsanix.app.sbtapi.model.content.ContentCard;
import org.alsanix.app.view.adapter.holder.PosterActivityHolder;
import org.alsanix.app.view.adapter.holder.PosterCaptionedHolder;
import org.alsanix.app.view.adapter.holder.PosterReservedHolder;

public class PosterAdapter extends RecyclerView.Adapter {

    /**
     * Adapter-owned list, starting empty, so the carousel shows nothing until setPosters runs.
     */
    private List<ContentCard> posters = new ArrayList<>();
    private PosterListener listener;

    public PosterAdapter(PosterListener listener) {
        this.listener = listener;
    }

    public void setPosters(List<ContentCard> list){
        // Clear then addAll replaces the whole set, and notifyDataSetChanged redraws every visible
        // poster.
        posters.clear();
        posters.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return posters.size();
    }

    @Override
    public int getItemViewType(int position) {
        return posters.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentCard contentCard = posters.get(position);
        // Only types 1, 2 and 3 are bound here; a card of any other type gets a captioned holder
        // from onCreateViewHolder but keeps whatever the inflated layout holds.
        if (holder.getItemViewType() == 1){
            ((PosterActivityHolder) holder).bind(contentCard);
        }
        else if (holder.getItemViewType() == 2){
            ((PosterCaptionedHolder) holder).bind(contentCard);
        }
        else if (holder.getItemViewType() == 3){
            ((PosterReservedHolder) holder).bind(contentCard);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1){
            return new PosterActivityHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.cell_carousel_activity_poster, parent, false), listener);
        }
        else if (viewType == 3){
            return new PosterReservedHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.cell_carousel_reserved_poster, parent, false), listener);
        }
        else {
            return new PosterCaptionedHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.cell_carousel_captioned_poster, parent, false), listener);
        }
    }
}
