package org.alsanix.app.account;

/**
 * The presenter of the sign-up, sign-in and account screens (SignInSignUpFragment and, during a
 * purchase, PowerAccountFragment).
 */
public interface AccountContract {

    /**
     * loadData, signUp, signIn, update and signOut use the view at once, so attach one first.
     */
    void attachView(Object view);

    void detachView();

    /** Shows the signed-in user's account (name and email), or the sign-up form. */
    void loadData();

    void signUp(String name, String email, String password, boolean receiveNewsUpdates);

    void signIn(String email, String password);

    /** Changes the signed-in user's first name and email. */
    void update(String name, String email);

    /** Ends the user's session on the server and on the device, then starts the app anew. */
    void signOut();

    /**
     * signUp checks only the email, so the password's form is checked through this.
     */
    boolean validPassword(String password);
}
