/*
 * Reports an Emotion chosen in either emotion list's cells.
 */
package org.alsanix.app.adapter;

import org.alsanix.app.sbtapi.model.content.Emotion;

public interface EmotionListener {
    void onEmotionSelected(Emotion emotion);
}
