/*
 * Shows VariationItem rows in a RecyclerView, where each item's own type picks the cell. Type 2
 * becomes a detail cell wired to the VariationListener, and every other type becomes a header cell
 * with no listener. getItemViewType reports the type, onCreateViewHolder builds the matching
 * holder, and onBindViewHolder casts back to it, so all three must agree on the same numbers.
 */
package org.alsanix.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.alsanix.app.R;
import org.alsanix.app.model.VariationItem;
import org.alsanix.app.view.adapter.holder.ActivityDetailHeaderHolder;
import org.alsanix.app.view.adapter.holder.ActivityDetailHolder;

public class ActivityDetailAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, and getDetails hands out this same list, so edits made
     * through it reach the screen only after a notify call.
     */
    private List<VariationItem> details;
    private VariationListener listener;

    public ActivityDetailAdapter(List<VariationItem> details, VariationListener listener) {
        this.listener = listener;
        this.details = details;
    }

    public List<VariationItem> getDetails() {
        return details;
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    @Override
    public int getItemViewType(int position) {
        return details.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VariationItem item = details.get(position);
        // Reading the holder's type matches the item here because the holder was created for the
        // type getItemViewType reported.
        if (holder.getItemViewType() == 2) {
            ((ActivityDetailHolder) holder).bind(item);
        } else {
            ((ActivityDetailHeaderHolder) holder).bind(item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_activity_detail, parent, false);
            holder = new ActivityDetailHolder(view, listener);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_activity_detail_header, parent, false);
            holder = new ActivityDetailHeaderHolder(view);
        }
        return holder;
    }
}
