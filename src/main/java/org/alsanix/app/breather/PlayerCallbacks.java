/*
 * Lets the player report to the view that shows it: media loaded with its player and details,
 * playback ended with the meditation to log, progress changes and errors.
 */
package org.alsanix.app.breather;

import com.google.android.exoplayer2.SimpleExoPlayer;

import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;

/**
 * Callbacks from the player to the view that shows it.
 */
public interface PlayerCallbacks {

    void loadFinished(String title, SimpleExoPlayer player, String mediaType, String imageUrl, long durationInMillisecs, String messageLogData, Object[] info);

    void playbackFinished(LogMeditationRequest meditationRequest);

    void updateProgress(String currentDuration, long currentDurationInMillisecs);

    void showError(int error);
}
