/*
 * Screen callbacks that the change-password presenter calls to update its screen.
 */
package org.alsanix.app.account;

/**
 * The change-password screen.
 */
public interface ChangePasswordView {

    void passwordChanged();

    void showError(String error);

    void showLoading();

    void hideLoading();
}
