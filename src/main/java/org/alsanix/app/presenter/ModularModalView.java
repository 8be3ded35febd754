/*
 * Display operations the modular modal presenter drives: loading the built page, showing or hiding
 * each of three buttons, progress and error dialogs, and the post-purchase high-five screen.
 */
package org.alsanix.app.presenter;

import org.alsanix.app.model.PromoBanner;

public interface ModularModalView {

    void hideFirstButton();

    void hideProgressDialog();

    void hideSecondButton();

    void hideThirdButton();

    void loadUrl(String url);

    void openAccount();

    void openHighFive();

    void showError(int messageResId, int titleResId);

    void showFirstButton(PromoBanner button);

    void showProgressDialog(int messageResId);

    void showSecondButton(PromoBanner button);

    void showThirdButton(PromoBanner button);

}
