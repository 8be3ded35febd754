/*
 * Runs the forgot-password screen: a tap on send passes the typed email to a reset presenter from
 * PresenterFactory, and the presenter drives the screen through the ResetPasswordView callbacks.
 * Loading hides the form behind an indicator, an error shows an alert, and a sent reset fades in a
 * check-email message and then closes the screen when the fade completes. Nothing here disables
 * the send button, so the presenter receives whatever text is in the field, including an empty
 * string.
 */
package org.alsanix.app.view.activity.account;

import android.animation.Animator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.wang.avi.AVLoadingIndicatorView;

import org.alsanix.app.R;
import org.alsanix.app.common.AlertHelper;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.mvp.PresenterFactory;
import org.alsanix.app.account.ResetPasswordContract;
import org.alsanix.app.account.ResetPasswordView;
import org.alsanix.app.view.activity.BaseActivity;

public class ForgotPasswordActivity extends BaseActivity implements ResetPasswordView {

    /**
     * Null if the setup in onCreate throws; onDestroy checks for that before detaching.
     */
    ResetPasswordContract presenter;
    @BindView(R.id.edt_forgot_email)
    EditText edtForgotEmail;
    @BindView(R.id.ll_forgot_form_layout)
    LinearLayout llForgotFormLayout;
    @BindView(R.id.pb_forgot)
    AVLoadingIndicatorView pbForgot;
    @BindView(R.id.txt_forgot_check_email)
    TextView txtForgotCheckEmail;

    @Override
    protected void initViews() {
        // Only sets the inherited route label for this screen.
        pendingRoute = "Forgot Account Password Screen";
    }

    @Override
    public void hideLoading() {
        // Uses runOnUiThread so the form is restored on the UI thread whichever thread the
        // presenter calls from.
        runOnUiThread(this::showForm);
    }

    @OnClick(R.id.btn_forgot_nevermind)
    public void tapNevermindEvent(final View view) {
        DeepLinks.finishWithTransition(this);
    }

    @OnClick(R.id.rbtn_forgot_send)
    public void tapSendEvent(final View view) {
        // The email is read at tap time with no check here; any validation and error reporting is
        // left to the presenter.
        presenter.resetPassword(edtForgotEmail.getText().toString());
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        try {
            presenter = (ResetPasswordContract) PresenterFactory.newPresenter(ResetPasswordContract.class, this);
            presenter.attachView(this);
        } catch (final Exception exception) {
            // On a restore a generic Throwable is recorded in place of the caught exception; in
            // both cases the app restarts from the splash screen.
            if (savedInstanceState != null) {
                FirebaseCrashlytics.getInstance().recordException(new Throwable("Error while try to restore the app."));
            } else {
                FirebaseCrashlytics.getInstance().recordException(exception);
            }
            DeepLinks.restartAppFromSplash(getApplicationContext());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void resetEmailSent() {
        // The spinner fades out while the check-email text fades in over 1000 ms; finishing waits
        // for onAnimationEnd, so the message is fully visible before the screen closes.
        pbForgot.animate().alpha(0.f).start();

        txtForgotCheckEmail.animate().setDuration(1000).alpha(1.0f).setInterpolator(new DecelerateInterpolator()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                DeepLinks.finishWithTransition(ForgotPasswordActivity.this);
            }

            @Override
            public void onAnimationStart(final Animator animation) {
            }

            @Override
            public void onAnimationCancel(final Animator animation) {
            }

            @Override
            public void onAnimationRepeat(final Animator animation) {
            }
        }).start();
    }

    @Override
    public void showError(final String error) {
        AlertHelper.showErrorAlertText(error, this);
    }

    @Override
    public void showLoading() {
        llForgotFormLayout.setVisibility(View.GONE);
        pbForgot.setVisibility(View.VISIBLE);
    }

    /**
     * Inverse of showLoading: form visible, indicator gone.
     */
    private void showForm() {
        llForgotFormLayout.setVisibility(View.VISIBLE);
        pbForgot.setVisibility(View.GONE);
    }
}
