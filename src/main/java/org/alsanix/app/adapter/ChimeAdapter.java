/*
 * Shows Chime items as cells, starting empty until setChimes supplies data, and gives each
 * ChimeHolder the shared ChimeListener for taps.
 */
package org.alsanix.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.alsanix.app.R;
import org.alsanix.app.sbtapi.model.content.Chime;
import org.alsanix.app.view.adapter.holder.ChimeHolder;

public class ChimeAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter: setChimes copies entries in, so later edits to the caller's list do
     * not reach the screen.
     */
    private List<Chime> chimes = new ArrayList<>();
    private ChimeListener listener;

    public ChimeAdapter(ChimeListener listener) {
        this.listener = listener;
    }

    public void setChimes(List<Chime> list){
        // Clearing before adding replaces the contents instead of appending, and
        // notifyDataSetChanged then rebinds every visible cell because no finer change is known.
        chimes.clear();
        chimes.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return chimes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Chime chime = chimes.get(position);
        ((ChimeHolder) holder).bind(chime);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_chime, parent, false);
        return new ChimeHolder(view, listener);
    }
}
