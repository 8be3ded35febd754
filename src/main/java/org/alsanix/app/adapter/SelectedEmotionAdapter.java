/*
 * Shows the chosen Emotion items followed by one footer cell, using a null marker at the end of
 * the list. setSelectedEmotions installs the marker, getItemViewType turns null into type 1, and
 * getSelectedEmotions strips it from a copy. Both cell kinds share the EmotionListener.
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
import org.alsanix.app.view.adapter.holder.ActionHolder;
import org.alsanix.app.view.adapter.holder.SelectedEmotionHolder;

public class SelectedEmotionAdapter extends RecyclerView.Adapter {

    // A trailing null entry stands for the footer cell.
    private List<Emotion> selectedEmotions = new ArrayList<>();
    private EmotionListener listener;

    public SelectedEmotionAdapter(EmotionListener listener) {
        this.listener = listener;
    }

    public List<Emotion> getSelectedEmotions() {
        // Copies first so removing the marker leaves the adapter's footer in place; the cast holds
        // because the field is created as an ArrayList, and the clone shares the Emotion objects.
        List<Emotion> list = (List<Emotion>) ((ArrayList<Emotion>) selectedEmotions).clone();
        // remove(Object) drops only the first null, and before any setSelectedEmotions call there
        // is none.
        list.remove(null);
        return list;
    }

    public void setSelectedEmotions(List<Emotion> list) {
        selectedEmotions.clear();
        selectedEmotions.addAll(list);
        // Appended after the real emotions so the footer sits last; for example, two emotions give
        // three items with the footer at index 2.
        selectedEmotions.add(null);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return selectedEmotions.size();
    }

    @Override
    public int getItemViewType(int position) {
        Emotion emotion = selectedEmotions.get(position);

        return emotion == null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Emotion emotion = selectedEmotions.get(position);

        // The footer holder takes no data, so type 1 is skipped here.
        if (holder.getItemViewType() == 0) {
            ((SelectedEmotionHolder) holder).bind(emotion);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_selected_emotion, parent, false);
            holder = new SelectedEmotionHolder(view, listener);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_selected_emotion_footer, parent, false);
            holder = new ActionHolder(view, listener);
        }

        return holder;
    }
}
