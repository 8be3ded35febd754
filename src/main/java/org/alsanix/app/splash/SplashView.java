package org.alsanix.app.splash;

/**
 * The launcher screen, shown while the app prepares what the main screen needs.
 */
public interface SplashView {

    void initializationFinished();

    /**
     * messageId is a string resource id.
     */
    void closeApp(int messageId);

    void showError(int messageId);

    void showMessage(int messageId);
}
