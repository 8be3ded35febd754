/*
 * Receives post-session results: confirmation of logging and the emotions to show.
 */
package org.alsanix.app.breather;

import java.util.List;

import org.alsanix.app.sbtapi.model.content.Emotion;

public interface PostSessionView {
    void dataLogged();

    void showSelectedEmotions(List<Emotion> emotions);
}
