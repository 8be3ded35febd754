/*
 * Draws one emotion choice as a cell whose background and text color show whether the emotion is
 * selected, and sends the emotion to the listener when the cell is tapped. bind() sets both the
 * background and the text color in each branch, so a recycled cell never keeps the previous
 * emotion's look.
 */
package org.alsanix.app.view.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.alsanix.app.R;
import org.alsanix.app.sbtapi.model.content.Emotion;
import org.alsanix.app.adapter.EmotionListener;

public class SelectEmotionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.txt_description)
    TextView txtDescription;

    @BindView(R.id.rl_cell_emotion)
    RelativeLayout cellEmotion;

    private Emotion emotion;
    private EmotionListener listener;


    public SelectEmotionHolder(View itemView, EmotionListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
        this.listener = listener;
    }

    public void bind(Emotion emotion) {

        this.emotion = emotion;
        // The cell's context is used to turn color resource ids into color values for the text.
        Context context = cellEmotion.getContext();

        if (emotion.isSelected()) {
            cellEmotion.setBackgroundResource(R.drawable.background_selected_emotion);
            txtDescription.setTextColor(ContextCompat.getColor(context, R.color.light_selected_text_color));
        } else {
            // An unselected cell has a transparent color, which replaces the selected-state
            // drawable a recycled cell might still carry.
            cellEmotion.setBackgroundColor(Color.TRANSPARENT);
            txtDescription.setTextColor(ContextCompat.getColor(context, R.color.light_unselected_text_color));
        }
        txtDescription.setText(emotion.getName());
    }

    @Override
    public void onClick(View v) {
        // Sends the emotion from the last bind(), or null if none has happened yet.
        listener.onEmotionSelected(this.emotion);
    }
}
