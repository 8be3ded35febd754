/*
 * Defines the contract between the player screen and its presenter: the view asks the presenter to
 * load, play, pause, favorite and log a session, and the presenter reports back through view
 * callbacks.
 */
package org.alsanix.app.presenter.session;

import org.alsanix.app.presenter.BasePresenter;
import org.alsanix.app.sbtapi.model.content.Episode;

public interface PlayerContract {

    interface PlayerView {

        void loadFinished(String contentName, com.google.android.exoplayer2.t exoPlayer,
                          String kind, Episode.EpisodeType episodeCode);
        void blockRotation();
        void playbackFinished();
        void updateMenu();
        void stateChanged(PlayerState state);
        void showError(@SuppressWarnings("SameParameterValue") int stringId);

    }

    interface PlayerPresenter extends BasePresenter<PlayerView> {

        void start();
        void stop();

        boolean isValid();
        boolean isFavorite();

        void loadContent();
        void logDataAndRelease();

        void playOrPause();
        void favorite();

    }

    /**
     * Playback states the presenter reports to the view through stateChanged.
     */
    enum PlayerState {
        PREPARE,
        PLAY,
        PAUSE,
        ERROR
    }

}
