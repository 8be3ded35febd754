/*
 * Declares what a meditation detail screen can ask of its presenter: loading content, attaching
 * and detaching the view, favourite and premium state, sharing, rating prompts, variation
 * selection, analytics logging, translation, and access to the session and the meditation request
 * in progress.
 */
package org.alsanix.app.breather;

import java.util.List;

import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.model.VariationItem;
import org.alsanix.app.sbtapi.model.content.Variation;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;

public interface MeditationDetailPresenter {

    void loadContent();

    void attachView(Object view);

    void detachView();

    boolean checkRequestExternalStoragePremission();

    int getRequestedPermission();

    void favorite();

    boolean isFavorite();

    boolean isExecutingFavorite();

    boolean hasPremiumSubscription();

    boolean isPremiumOnly();

    void share();

    void checkRateDialog();

    void updateSelection(List<VariationItem> items, Variation selectedVariation);

    void log();

    MeditationSessionManager getSession();

    LogMeditationRequest getCurrentMeditation();

    String translate(String key);

    void executeWaiting();
}
