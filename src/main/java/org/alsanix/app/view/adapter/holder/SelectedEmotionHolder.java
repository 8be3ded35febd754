/*
 * Shows an emotion that is already selected as a rounded tag with its name. Only the tag's close
 * view reacts to taps, and a tap sends the emotion to the same onEmotionSelected callback that the
 * selection cells use.
 */
package org.alsanix.app.view.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.alsanix.app.R;
import org.alsanix.app.sbtapi.model.content.Emotion;
import org.alsanix.app.sbtviews.RoundedTag;
import org.alsanix.app.adapter.EmotionListener;

public class SelectedEmotionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.tag_selected_emotion)
    RoundedTag selectedEmotion;

    private Emotion emotion;
    private EmotionListener listener;

    public SelectedEmotionHolder(View itemView, EmotionListener listener) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        // The listener is on the close view only, so tapping the tag text does nothing.
        selectedEmotion.getCloseView().setOnClickListener(this);
        this.listener = listener;
    }

    public void bind(Emotion emotion) {
        this.emotion = emotion;
        selectedEmotion.getTextView().setText(emotion.getName());
    }

    @Override
    public void onClick(View v) {
        listener.onEmotionSelected(emotion);
    }
}
