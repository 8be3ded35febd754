/*
 * Presenter for a running breathing session, given the chosen options and the meditation log to
 * carry on.
 */
package org.alsanix.app.breather;

import org.alsanix.app.model.BreatherOptions;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;

public interface BreatherSessionPresenter {
    void loadContent(BreatherOptions options, LogMeditationRequest currentMeditation);

    void start();

    void changeSpeed(int position);

    String getLeftTime();

    void attachView(BreatherSessionView view);

    void detachView();
}
