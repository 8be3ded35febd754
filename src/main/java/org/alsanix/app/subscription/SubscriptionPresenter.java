package org.alsanix.app.subscription;

import android.app.Activity;
import android.content.Intent;

import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;

/**
 * The presentation layer behaviors while a user is viewing subscription information about the
 * application, and possibly beginning the process to purchase a subscription.
 */
public interface SubscriptionPresenter
{
    void attachView(Object view);
    boolean checkRequestExternalStoragePremission();
    void detachView();
    void executeWaiting();
    LogMeditationRequest getCurrentMeditation();
    int getRequestedPermission();
    MeditationSessionManager getSession();
    boolean hasPremiumSubscription();
    String translate(String text);
    void loadContent();
    void notifyPurchaseResponse(int requestCode, int resultCode, Intent data);
    /**
     * Needs an Activity because the billing purchase flow is launched from one.
     */
    void subscribe(Activity activity);
}
