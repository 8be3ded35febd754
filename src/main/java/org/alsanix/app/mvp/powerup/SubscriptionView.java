/*
 * Receives subscription screen updates: progress and error dialogs, the three options, the savings
 * percentage, upsell content, and navigation to the success, account or default screen.
 */
package org.alsanix.app.mvp.powerup;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import org.alsanix.app.model.SubscriptionOption;

public interface SubscriptionView {

    void showProgressDialog(@StringRes int message);

    void showError(@StringRes int error, @StringRes int title);

    void showWarning(@StringRes int message, @StringRes int title);

    void disableOptions();

    void openHighFive();

    void openAccount();

    void closeScreenAndOpenDefault();

    void hideProgressDialog();

    void showSubscriptionOptions(@NonNull final SubscriptionOption left,
                                 @NonNull final SubscriptionOption middle,
                                 @NonNull final SubscriptionOption right);

    /**
     * Both defaults do nothing, so a view may leave out the upsell content and savings display.
     */
    default void showContent(String imageUrl, String title, String content1, String content2) { }

    default void showSavingsPercentage(String savingsPercentage) { }
}
