/*
 * Screen callbacks the forgot-password presenter uses to update its screen.
 */
package org.alsanix.app.account;

/**
 * The forgot-password screen.
 */
public interface ResetPasswordView {

    void resetEmailSent();

    void showError(String error);

    void showLoading();

    void hideLoading();
}
