/*
 * Setup-screen callbacks: the screen receives saved timings, labels and limits, shows even or
 * custom details, can open the upgrade screen, and gets the options to start.
 */
package org.alsanix.app.breather;

import org.alsanix.app.model.BreatherOptions;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;

public interface BreatherSetupView {
    void loadFinished(int length, int selected, int customIn, int customOut, int holdIn, int holdOut, int evens, boolean playChime, boolean canUseCustom, int maxLength, int[] labels, int[] holdLabels);

    void updateSelection(int selection);

    void showEvenDetails();

    void showCustomDetails();

    void openPowerUpScreen();

    void prepareFinished(BreatherOptions options, LogMeditationRequest defaultLog);
}
