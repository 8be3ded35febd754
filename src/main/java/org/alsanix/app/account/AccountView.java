package org.alsanix.app.account;

/**
 * The sign-up, sign-in and account screens.
 */
public interface AccountView {

    void showError(String errorMessage);

    /**
     * Each showLoading is followed by hideLoading, except after a successful sign-out, which
     * restarts the app.
     */
    void showLoading();

    void hideLoading();

    void prepareAccountUserInterface();

    void prepareSignUpUserInterface();

    void prepareSignInUserInterface();

    void closeScreen();

    void finish();

    /** Whether the screen shows loaded account data (then it is not logged as the sign-up screen). */
    void setScreenLog(boolean loadData);

    void showLoggedInfo(String name, String email);

    /**
     * Called only after a successful sign-in or sign-up.
     */
    void clearFields();
}
