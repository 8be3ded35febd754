/*
 * Declares the operations behind the settings page: the shared view, session, permission and
 * translation methods, plus loading content, opening support, sharing and rating the app, checking
 * the rate dialog, toggling fitness tracking and handling the result of a permission request.
 */
package org.alsanix.app.settings;

import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;

/**
 * The actions that can occur on the settings page.
 */
public interface SettingsPresenter
{
    void attachView(Object view);
    boolean checkRequestExternalStoragePremission();
    void detachView();
    void executeWaiting();
    LogMeditationRequest getCurrentMeditation();
    int getRequestedPermission();
    MeditationSessionManager getSession();
    boolean hasPremiumSubscription();
    String translate(String text);
    void checkRateDialog();
    void loadContent();
    void openSupport();
    void shareApp();
    void rateApp();
    void enableOrDisableFitTracking(boolean isChecked);
    void validatePermissionRequest(int requestCode, int resultCode);
}
