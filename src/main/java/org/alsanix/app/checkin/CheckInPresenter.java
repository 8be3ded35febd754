/*
 * Declares what a check-in screen asks of its presenter: record physical state, mental state and
 * emotion choices, start and finish the wizard, and fetch and page episode recommendations.
 * Storage-permission, subscription and session queries sit alongside these.
 */
package org.alsanix.app.checkin;

import java.util.List;

import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.sbtapi.model.content.Emotion;
import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;

public interface CheckInPresenter {

    void attachView(Object view);

    void detachView();

    void getRecommendations();

    void logEmotions();

    void notLogEmotions();

    void startWizard();

    void finishWizard(Episode episode);

    LogMeditationRequest getCurrentMeditation();

    void setSelectedEmotions(List<Emotion> selectedEmotions);

    void removeSelectedEmotions(Emotion emotion);

    void checkMentallyState();

    void checkPhysicallyState();

    void checkSelectedEmotions();

    void logPhysicallyState(int physicallyState);

    void logMentallyState(int mentalState);

    boolean checkRequestExternalStoragePremission();

    int getRequestedPermission();

    boolean hasPremiumSubscription();

    MeditationSessionManager getSession();

    void executeWaiting();

    void loadRecommendations();

    String translate(String contentString);

    /**
     * In CheckInPresenterImpl, true rebuilds the current page and then advances the wizard, while
     * false builds the next page and shows it.
     */
    void loadEpisodes(boolean nextStep);

    boolean isPickError();
}
