/*
 * Receives progress screen results from ProgressPresenterImpl: total time, streaks, top
 * meditation, sticker summary, before and after top emotions with container visibility, error
 * messages, and the loadFinished signal that ends the first load.
 */
package org.alsanix.app.mvp.progress;

import org.alsanix.app.sbtapi.model.content.Emotion;
import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.sbtapi.model.sticker.Sticker;

public interface ProgressView {
    void showTotal(long totalSeconds);

    void showStreaks(int currentStreak, int longestStreak, int currentCheckins, int longestCheckinStreak);

    void showError(int errorMsg);

    void showTopMeditation(Episode episode);

    void showStickers(Sticker lastSticker,int quantidade);

    void loadFinished();

    void showTopAfterEmotions(Emotion[] afterEmotions);

    void showTopBeforeEmotions(Emotion[] beforeEmotions);

    void showTopEmotionsEmpty();

    void showTopEmotionsContainer();

    void hideTopEmotionsContainer();

}
