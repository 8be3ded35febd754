/*
 * Declares what a post-session check-in screen needs from its presenter: recording ratings and
 * chosen emotions, attaching a view, and reading session, meditation, subscription and permission
 * state.
 */
package org.alsanix.app.breather;

import java.util.List;

import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.sbtapi.model.content.Emotion;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;

public interface PostSessionContract {
    void logPostFinitoData(int physical, int mental);

    void setSelectedEmotions(List<Emotion> emotions);

    void removeSelectedEmotions(Emotion t);

    void attachView(Object view);

    void detachView();

    String translate(String key);

    MeditationSessionManager getSession();

    boolean hasPremiumSubscription();

    LogMeditationRequest getCurrentMeditation();

    void executeWaiting();

    int getRequestedPermission();

    boolean checkRequestExternalStoragePremission();
}
