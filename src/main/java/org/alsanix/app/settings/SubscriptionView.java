/*
 * Display operations for the subscription screen: subscription details and a loading indicator.
 */
package org.alsanix.app.settings;

public interface SubscriptionView {

    void showSubscriptionInfo(String period, int supportButtonText, boolean isLifetime, String fullMessage);
    void showLoading();
    void hideLoading();
}
