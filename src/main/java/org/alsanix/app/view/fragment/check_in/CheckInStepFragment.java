/*
 * Base for the check-in wizard steps. It holds the CheckInPresenter that each step passes to the
 * next, so every step shares one presenter and its stored answers. The fragment is attached as the
 * presenter's view when the view is created, on start and on an activity result, and is detached
 * on stop. Its CheckInView callbacks do nothing, so each step overrides only the ones it uses.
 */
package org.alsanix.app.view.fragment.check_in;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import org.alsanix.app.mvp.PresenterFactory;
import org.alsanix.app.checkin.CheckInPresenter;
import org.alsanix.app.checkin.CheckInView;
import org.alsanix.app.sbtapi.model.content.Emotion;
import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.view.fragment.BaseFragment;

public abstract class CheckInStepFragment extends BaseFragment implements CheckInView {
    protected CheckInPresenter presenter;

    /**
     * Creates the step reflectively, so the class needs an accessible no-argument constructor. On
     * any failure the exception is sent to Crashlytics and null is returned.
     */
    public static <T extends CheckInStepFragment> T newFragment(CheckInPresenter presenter, Class clazz) {
        T result = null;
        try {
            result = (T) clazz.newInstance();
            result.setPresenter(presenter);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return result;
    }

    /**
     * Returns true only when it creates a new presenter. It returns false when one was already
     * handed in or creation failed. On failure during a restore it records a generic message
     * instead of the exception, then logs the user out.
     */
    protected boolean initPresenter(boolean activityRestoring) {
        try {
            if (presenter == null) {
                presenter = (CheckInPresenter) PresenterFactory.newPresenter(CheckInPresenter.class, this.getContext());
                return true;
            }
        } catch (Exception ex) {
            if (activityRestoring) {
                FirebaseCrashlytics.getInstance().recordException(new Throwable("Error while try to restore the app."));
            } else {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
            activity.logout();
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);
        // A non-null saved state marks a restore, which only changes what is recorded on failure.
        initPresenter(savedInstanceState != null);
        if (this.presenter != null) {
            // The null check covers a failed creation, after which the step keeps working without
            // a presenter.
            presenter.attachView(this);
        }
        return result;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            // Pairs with the attach in onStart, so the view is detached whenever the fragment is
            // stopped.
            presenter.detachView();
        }
    }

    public void setPresenter(CheckInPresenter presenter) {
        // Called by newFragment before the view exists, so initPresenter later keeps this instance
        // instead of creating one.
        this.presenter = presenter;
    }

    @Override
    public void updateToolbarTitle() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showEpisodes(List<Episode> episodes) {

    }

    @Override
    public void showMentallyState(int mentallyState) {

    }

    @Override
    public void showPhysicallyState(int physicallyState) {

    }

    @Override
    public void showSelectedEmotions(List<Emotion> selectedEmotions) {

    }

    @Override
    public void showErrorPick() {

    }

    @Override
    public void nextStep() {

    }

    @Override
    public void wizardEnded() {

    }
}
