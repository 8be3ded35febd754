/*
 * Presents Emotion items as selectable cells, empty until setEmotions loads them, and each
 * SelectEmotionHolder receives the shared EmotionListener to report a pick.
 */
package org.alsanix.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.alsanix.app.R;
import org.alsanix.app.sbtapi.model.content.Emotion;
import org.alsanix.app.view.adapter.holder.SelectEmotionHolder;

public class EmotionAdapter extends RecyclerView.Adapter {

    /**
     * An adapter-owned copy, so the caller may reuse or change its own list after setEmotions
     * returns without affecting the display.
     */
    private List<Emotion> emotions = new ArrayList<>();
    private EmotionListener listener;

    public EmotionAdapter(EmotionListener listener) {
        this.listener = listener;
    }

    public void setEmotions(List<Emotion> list){
        // Replaces rather than appends, then notifyDataSetChanged makes RecyclerView rebind all
        // visible rows, and a null list throws in addAll.
        emotions.clear();
        emotions.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return emotions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Emotion emotion = emotions.get(position);
        ((SelectEmotionHolder) holder).bind(emotion);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_emotion, parent, false);
        return new SelectEmotionHolder(view, listener);
    }
}
