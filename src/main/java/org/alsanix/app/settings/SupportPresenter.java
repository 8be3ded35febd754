/*
 * Declares the operations behind the customer support form: shared view, session, permission and
 * translation methods, plus loading content, validating input to enable submit, submitting the
 * request and choosing the email validation emoji.
 */
package org.alsanix.app.settings;

import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;

/**
 * The presenter definition for the customer support request form.
 */
public interface SupportPresenter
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
    void loadContent();
    void checkSubmitButtonValidation(String email, String name, String reasonList);
    void submitCustomerSupportRequest(String email, String name, String reasonList,
                                      String message);
    /**
     * Supplies the dropdown reasons, whose first entry validation treats as the unselected
     * placeholder. Call it before validating.
     */
    void updateReasonList(CharSequence[] reasonList);
    int getEmailValidationEmoji(boolean validEmail);
}
