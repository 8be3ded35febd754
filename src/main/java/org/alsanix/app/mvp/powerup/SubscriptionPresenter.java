/*
 * Declares the presenter contract for the subscription upsell screen. It covers view attach and
 * detach, session and permission queries, loading content, restoring purchases, and choosing the
 * left, right or popular option before continueToPurchase starts a purchase.
 */
package org.alsanix.app.mvp.powerup;

import android.app.Activity;
import android.content.Intent;

import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;

public interface SubscriptionPresenter {

    void attachView(Object view);

    void detachView();

    boolean hasPremiumSubscription();

    MeditationSessionManager getSession();

    LogMeditationRequest getCurrentMeditation();

    int getRequestedPermission();

    boolean checkRequestExternalStoragePremission();

    String translate(String resourceString);

    void executeWaiting();

    void notifyPurchaseResponse(int requestCode, int resultCode, Intent data);

    void continueToPurchase(Activity activity);

    void loadContent();

    void restorePurchases();

    /**
     * In the implementation these three methods only record the chosen option, and
     * continueToPurchase buys it.
     */
    void subscribeLeft();

    void subscribeRight();

    void subscribePopular();

}
