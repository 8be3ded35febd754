/*
 * Lists Presenter options as radio-style filter cells, each RadioOptionHolder reporting a pick
 * through the ThemeFilterListener.
 */
package org.alsanix.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.alsanix.app.R;
import org.alsanix.app.sbtapi.model.content.Presenter;
import org.alsanix.app.view.adapter.holder.RadioOptionHolder;

public class ThemeFilterAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list, used directly; with no setter, a changed list shows only after the owner
     * notifies the adapter.
     */
    private List<Presenter> presenters;
    private ThemeFilterListener listener;

    public ThemeFilterAdapter(ThemeFilterListener listener, List<Presenter> presenters) {
        this.listener = listener;
        this.presenters = presenters;
    }

    @Override
    public int getItemCount() {
        return presenters.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Presenter presenter = presenters.get(position);
        ((RadioOptionHolder) holder).bind(presenter);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the cell_filter_item layout that FilterAdapter also inflates, but with a radio
        // holder bound to presenters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_filter_item, parent, false);
        return new RadioOptionHolder(view, listener);
    }
}
