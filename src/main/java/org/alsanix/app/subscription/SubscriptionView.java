package org.alsanix.app.subscription;

import org.alsanix.app.model.PromoBanner;

/**
 * The view interface callbacks needed to correctly render and update visual characteristic of the
 * subscription paywall.
 */
public interface SubscriptionView
{
    /**
     * Either banner may be null when it was never built, so the view must cope with a missing
     * button.
     */
    void showButtons(PromoBanner purchaseButton, PromoBanner noButton);
    void showDescription(String description);
    void showProgressDialog(int message);
    void hideProgressDialog();
    void disableOptions();
    void openAccount();
    void openHighFive();
    /**
     * Both arguments are string resource ids, with the message first and the title second.
     */
    void showError(int error, int title);
}
