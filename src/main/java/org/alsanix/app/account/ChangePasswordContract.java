package org.alsanix.app.account;

/**
 * The presenter of the change-password screen.
 */
public interface ChangePasswordContract {

    void attachView(Object view);

    void detachView();

    /**
     * Checks both on the device only; whether the old one is right is for the server.
     */
    boolean validatePasswords(String oldPassword, String newPassword);

    void changePassword(String oldPassword, String newPassword);
}
