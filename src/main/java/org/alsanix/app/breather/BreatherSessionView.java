/*
 * Screen callbacks for a breathing session, from the loaded setup through progress ticks to the
 * finish, which hands back a meditation log.
 */
package org.alsanix.app.breather;

import java.util.List;

import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;
import org.alsanix.app.sbtviews.breather.BreatherMark;

public interface BreatherSessionView {
    void loadFinished(String startText, int speedPos, List<BreatherMark> cycleList, boolean playChime, String title);

    void startFinished();

    void updateProgress(String time);

    void timerFinished();

    void stopAndRemove();

    void playbackFinished(LogMeditationRequest defaultLog);
}
