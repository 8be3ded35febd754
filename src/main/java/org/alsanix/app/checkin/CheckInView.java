/*
 * Callbacks the check-in presenter uses to update the screen: episode lists, error states, wizard
 * progress, stored physical, mental and emotion choices, and the toolbar title.
 */
package org.alsanix.app.checkin;

import java.util.List;

import org.alsanix.app.sbtapi.model.content.Emotion;
import org.alsanix.app.sbtapi.model.content.Episode;

public interface CheckInView {
    void showEpisodes(List<Episode> episodes);

    void showError();

    void nextStep();

    void wizardEnded();

    void showSelectedEmotions(List<Emotion> emotions);

    void showMentallyState(int mentalState);

    void showPhysicallyState(int physicallyState);

    void updateToolbarTitle();

    void showErrorPick();
}
