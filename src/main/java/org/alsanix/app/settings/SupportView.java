/*
 * Declares what the support form view must do: pre-fill logged-in details, prepare inputs, toggle
 * loading and submit, and report success or errors.
 */
package org.alsanix.app.settings;

/**
 * The view definition for the customer support request form.
 */
public interface SupportView
{
    void showLoggedInfo(String email, String firstName, String lastName);
    void prepareReasonsDropdown();
    void prepareInputFields();
    void customerSupportRequestSuccess();
    void showLoading();
    void hideLoading();
    void showFailedValidationMessage();
    void showErrorMessage(String errorMessage);
    void toggleSubmitButton(boolean isEnabled);
}
