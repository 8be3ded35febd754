/*
 * Shows sticker Attributes as cells, empty until setStickers supplies them, with each
 * StickerHolder passing taps to the shared StickerListener.
 */
package org.alsanix.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.alsanix.app.R;
import org.alsanix.app.sbtapi.model.sticker.Attributes;
import org.alsanix.app.view.adapter.holder.StickerHolder;

public class StickerAdapter extends RecyclerView.Adapter {

    /**
     * Adapter-owned list: setStickers copies entries in, so the caller's list can change
     * afterwards without touching the display.
     */
    private List<Attributes> stickers = new ArrayList<>();
    private StickerListener listener;

    public StickerAdapter(StickerListener listener) {
        this.listener = listener;
    }

    public void setStickers(List<Attributes> list){
        // Replaces the whole set, then calls notifyDataSetChanged because no per-item change is
        // tracked; a null list throws in addAll.
        stickers.clear();
        stickers.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Attributes sticker = stickers.get(position);
        ((StickerHolder) holder).bind(sticker);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_sticker, parent, false);
        return new StickerHolder(view, listener);
    }
}
