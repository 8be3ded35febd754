/*
 * Lists Soundscape items as cells, empty until setSoundscapes fills them, with each
 * SoundscapeHolder reporting taps through the shared SoundscapeListener.
 */
package org.alsanix.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.alsanix.app.R;
import org.alsanix.app.sbtapi.model.content.Soundscape;
import org.alsanix.app.view.adapter.holder.SoundscapeHolder;

public class SoundscapeAdapter extends RecyclerView.Adapter {

    /**
     * Owned here and filled by copying, so the adapter never holds the caller's list itself.
     */
    private List<Soundscape> soundscapes = new ArrayList<>();
    private SoundscapeListener listener;

    public SoundscapeAdapter(SoundscapeListener listener) {
        this.listener = listener;
    }

    public void setSoundscapes(List<Soundscape> list){
        // Clearing first makes a new set replace the old one; the full-data notification rebinds
        // all visible cells, and a null argument throws in addAll.
        soundscapes.clear();
        soundscapes.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return soundscapes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Soundscape soundscape = soundscapes.get(position);
        ((SoundscapeHolder) holder).bind(soundscape);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_soundscape, parent, false);
        return new SoundscapeHolder(view, listener);
    }
}
