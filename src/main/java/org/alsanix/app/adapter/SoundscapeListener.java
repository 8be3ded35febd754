/*
 * Receives the Soundscape the user picks from the soundscape list.
 */
package org.alsanix.app.adapter;

import org.alsanix.app.sbtapi.model.content.Soundscape;

public interface SoundscapeListener {
    void onSoundscapeSelected(Soundscape soundscape);
}
