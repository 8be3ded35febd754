/*
 * Declares what a modular modal screen calls on its presenter: loading a ModularModalContent
 * definition, starting a purchase from one of its buttons and forwarding purchase results. It also
 * offers the view, session, permission and translation calls.
 */
package org.alsanix.app.presenter;

import android.app.Activity;
import android.content.Intent;

import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.model.PromoBanner;
import org.alsanix.app.sbtapi.model.content.ModularModalContent;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;

public interface ModularModalPresenter {

    boolean checkRequestExternalStoragePremission();

    void attachView(Object view);

    void detachView();

    void executeWaiting();

    LogMeditationRequest getCurrentMeditation();

    ModularModalContent getDefinition();

    int getRequestedPermission();

    MeditationSessionManager getSession();

    boolean hasPremiumSubscription();

    void loadContent(ModularModalContent modularModalContent);

    void notifyPurchaseResponse(int requestCode, int resultCode, Intent data);

    /**
     * isAction selects whether the product comes from the button's action text rather than from
     * its product id.
     */
    void subscribe(PromoBanner buttonSubscription, boolean isAction, Activity activity);

    String translate(String text);

}
