/*
 * Lists EpisodeCategory entries as theme cells, each built with the shared CategoryListener so a
 * tap can report its category. There is one view type, so every holder is a ThemeHolder and
 * onBindViewHolder casts without checking.
 */
package org.alsanix.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.alsanix.app.R;
import org.alsanix.app.sbtapi.model.content.EpisodeCategory;
import org.alsanix.app.view.adapter.holder.ThemeHolder;

public class CategoryAdapter extends RecyclerView.Adapter {

    /**
     * Kept as the caller's list, and getItemCount throws if it is null.
     */
    private List<EpisodeCategory> categories;
    private CategoryListener listener;

    public CategoryAdapter(List<EpisodeCategory> categories, CategoryListener listener) {
        this.listener = listener;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EpisodeCategory category = categories.get(position);
        ((ThemeHolder) holder).bind(category);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_theme, parent, false);
        return new ThemeHolder(view, listener);
    }
}
