/*
 * Declares what the settings page must render: loaded settings state, errors by resource id,
 * subscription status, the logged-in email, fitness integration and its progress, and sharing.
 */
package org.alsanix.app.settings;

import org.alsanix.app.common.util.ShareHelper;

/**
 * The view definition for the settings page.
 */
public interface SettingsView
{
    void loadFinished(boolean googleFitEnabled, String version, boolean shouldShowRate);
    void showError(int message);
    void showSubscription(String status);
    void showLoggedUser(String email);
    void updateFitIntegration(boolean enabled);
    void showFitProgress();
    void hideFitProgress();
    void showShare(ShareHelper shareHelper);
}
