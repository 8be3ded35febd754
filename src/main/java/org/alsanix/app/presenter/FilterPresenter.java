/*
 * Declares the calls a filter screen makes on its presenter: attaching and detaching a view,
 * loading filter values, flipping single criteria and resetting them. It also offers session,
 * subscription, permission and translation queries.
 */
package org.alsanix.app.presenter;

import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.model.FilterValues;
import org.alsanix.app.sbtapi.model.content.PracticeType;
import org.alsanix.app.sbtapi.model.content.Presenter;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;

public interface FilterPresenter {

    void betweenToggle(boolean between);

    boolean checkRequestExternalStoragePremission();

    void attachView(Object view);

    void detachView();

    void executeWaiting();

    LogMeditationRequest getCurrentMeditation();

    FilterValues getFilterValues();

    int getRequestedPermission();

    MeditationSessionManager getSession();

    boolean hasPremiumSubscription();

    /**
     * In the implementation shown, a null argument falls back to default or reset values before
     * the view is asked to show them.
     */
    void loadContent(FilterValues filterValues);

    void overToggle(boolean over);

    void presenterToggle(Presenter presenter);

    void reset();

    String translate(String text);

    void typeToggle(PracticeType practiceType);

    void underToggle(boolean under);

}
