/*
 * Lists PracticeType options as filter cells, each a SelectionOptionHolder wired to the
 * FilterListener so a tap reports that practice type.
 */
package org.alsanix.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.alsanix.app.R;
import org.alsanix.app.sbtapi.model.content.PracticeType;
import org.alsanix.app.view.adapter.holder.SelectionOptionHolder;

public class FilterAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list, kept by reference; with no setter that notifies, later changes to it
     * appear only once the owner notifies the adapter.
     */
    private List<PracticeType> practiceTypes;
    private FilterListener listener;

    public FilterAdapter(FilterListener listener, List<PracticeType> practiceTypes) {
        this.listener = listener;
        this.practiceTypes = practiceTypes;
    }

    @Override
    public int getItemCount() {
        return practiceTypes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PracticeType practiceType = practiceTypes.get(position);
        ((SelectionOptionHolder) holder).bind(practiceType);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder ( ViewGroup parent, int viewType){
        // Shares cell_filter_item with ThemeFilterAdapter, which binds presenters through
        // RadioOptionHolder instead.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_filter_item, parent, false);
        return new SelectionOptionHolder(view, listener);
    }
}
