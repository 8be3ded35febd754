/*
 * Declares the sticker share screen's presenter calls: loading sticker attributes, starting a
 * share and checking whether to prompt for a rating. It also offers the view, session, permission
 * and translation queries.
 */
package org.alsanix.app.presenter;

import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;
import org.alsanix.app.sbtapi.model.sticker.Attributes;

public interface StickerSharePresenter {

    void checkRateDialog();
    boolean checkRequestExternalStoragePremission();

    void attachView(Object view);

    void detachView();

    void executeWaiting();

    LogMeditationRequest getCurrentMeditation();

    int getRequestedPermission();

    MeditationSessionManager getSession();

    boolean hasPremiumSubscription();

    void loadContent(Attributes attr);

    void share();


    String translate(String attr);
}
