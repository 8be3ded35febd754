package org.alsanix.app.account;

/**
 * The presenter of the forgot-password screen.
 */
public interface ResetPasswordContract {

    /**
     * Attach a view before resetPassword, which uses it at once.
     */
    void attachView(Object view);

    void detachView();

    /** Asks the server to email a password-reset link to this address. */
    void resetPassword(String email);
}
