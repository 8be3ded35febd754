/*
 * First check-in step. It creates the shared CheckInPresenter, starts the wizard, offers a
 * dim-eyes exercise, then moves to step 2 through Next or Skip. The dim screen is opened with
 * request code 99. When it returns with an OK result, a gong plays and the device vibrates for 150
 * ms. Whatever the result, Next is then revealed and the dim button is greyed out. The same
 * presenter is passed on to step 2.
 */
package org.alsanix.app.view.fragment.check_in;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.alsanix.app.R;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.ViewHelper;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.mvp.PresenterFactory;
import org.alsanix.app.checkin.CheckInPresenter;
import org.alsanix.app.checkin.CheckInView;
import org.alsanix.app.sbtviews.BoxedRoundedButton;
import org.alsanix.app.sbtviews.RoundedButton;
import org.alsanix.app.view.activity.check_in.DimEyesActivity;

public class CheckInStep1Fragment extends CheckInStepFragment implements CheckInView {
    @BindView(R.id.bbtn_check_in_boxed_next)
    BoxedRoundedButton boxedNext;
    @BindView(R.id.rbtn_checkin_step1_dim_button)
    RoundedButton dimButton;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_in_step_1;
    }

    @OnClick
    public void dimButtonEvent() {
        // Request code 99 must match the check in onActivityResult, or returning from the dim
        // screen would not reveal Next.
        DeepLinks.startActivityFromFragment(this, DimEyesActivity.class, shouldShowToolbar(), 99, null);
    }

    @OnClick
    public void nextButtonEvent() {
        // Step 2 receives this presenter, so both steps share one wizard state.
        DeepLinks.replaceContent(getActivity(), newFragment(this.presenter, CheckInStep2Fragment.class), AppHelper.createUniqueFragmentTag(), false);
    }

    @Override
    protected void setupViews() {
        this.pendingAction = "Check-in Start Screen";
    }

    @Override
    protected boolean initPresenter(boolean restoring) {
        try {
            // If creating or attaching the presenter fails for any reason, the user is logged out
            // and false is returned.
            this.presenter = (CheckInPresenter) PresenterFactory.newPresenter(CheckInPresenter.class, getContext());
            this.presenter.attachView(this);
            return true;
        } catch (Exception e) {
            // When restoring, a fixed message is recorded instead of the caught exception.
            if (restoring) {
                FirebaseCrashlytics.getInstance().recordException(new Throwable("Error while try to restore the app."));
            } else {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            this.activity.logout();
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 99 is the request code used to open DimEyesActivity
        if (requestCode == 99) {
            // -1 is Activity.RESULT_OK, so the gong and vibration happen only when the dim screen
            // reports success.
            if (resultCode == -1) {
                try {
                    AppHelper.playGong(getActivity().getApplicationContext());

                    Vibrator vibrator = (Vibrator) this.getContext().getSystemService("vibrator");
                    // API 26 and later use a one-shot VibrationEffect at the default amplitude;
                    // older versions use the plain duration call.
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(VibrationEffect.createOneShot(150L, -1));
                    } else {
                        vibrator.vibrate(150L);
                    }
                } catch (NullPointerException e) {
                    // A null activity, context or vibrator is recorded instead of crashing, and
                    // the step still goes on to reveal Next.
                    FirebaseCrashlytics.getInstance().recordException(new Throwable("Error while play bell and vibrate after DIM." + e.getMessage()));
                }

            }

            // This runs for every result from the dim screen, including a cancel, so Next always
            // appears after the user returns.
            ViewHelper.showWithAnimation(this.boxedNext, true);
            this.dimButton.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.light_rounded_button_disabled));
            this.dimButton.setTextColor(ContextCompat.getColor(this.getContext(), R.color.light_rounded_button_text_disabled));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.activity.showTitleResWithBack(R.string.checkin_step1_title, false);
        CheckInPresenter presenter = this.presenter;
        // The wizard is started only if initPresenter set a presenter.
        if (presenter != null) {
            presenter.startWizard();
        }

        return view;
    }

    @OnClick
    public void skipButtonEvent() {
        // Skip does exactly what Next does, moving to step 2 with the same presenter.
        this.nextButtonEvent();
    }
}
