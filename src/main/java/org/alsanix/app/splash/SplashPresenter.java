package org.alsanix.app.splash;

public interface SplashPresenter {

    void attachView(Object view);

    /**
     * Afterwards, callbacks find no view and skip updating it.
     */
    void detachView();

    /**
     * Prepares the device session, the content and the user's data, then tells the view that
     * the main screen can open.
     */
    void initiate();
}
