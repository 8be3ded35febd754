/*
 * Binds a list row whose click goes to an EmotionListener; no item is stored, and every click
 * passes null to the listener.
 */
package org.alsanix.app.view.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import org.alsanix.app.adapter.EmotionListener;

public class ActionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private EmotionListener listener;

    public ActionHolder(View itemView, EmotionListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The holder keeps no item, so null is what the listener receives for each click on this
        // row.
        listener.onEmotionSelected(null);
    }
}
