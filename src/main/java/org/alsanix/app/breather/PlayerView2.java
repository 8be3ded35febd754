/*
 * Callbacks a player presenter makes on its screen. loadFinished hands over an ExoPlayer
 * SimpleExoPlayer with its media type, loadRunning passes program and lesson names, and
 * playbackFinished passes the logged meditation. The rest cover rotation, background, errors,
 * loading and menu state.
 */
package org.alsanix.app.breather;

import com.google.android.exoplayer2.SimpleExoPlayer;

import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;

public interface PlayerView2 {

    void blockRotation();

    void changeBackgroundColor();

    void loadFinished(SimpleExoPlayer player, Episode.MediaType type);

    void loadRunning(String programName, String lessonName, Episode.MediaType mediaType, Object[] frankenstein);

    void playbackFinished(LogMeditationRequest currentMeditation);

    void showError(int errorResource);

    void stopLoading();

    void updateMenu();
}
