/*
 * Runs the change-password screen: the old and new password fields feed a presenter obtained from
 * PresenterFactory, which checks them on every keystroke and performs the change when the button
 * is tapped. The presenter calls back through the ChangePasswordView methods to swap the form for
 * a loading indicator, restore the form, show an error alert or, on success, fade in a
 * confirmation text and close the screen once that fade ends. The presenter is attached in
 * onCreate and detached in onDestroy, and the view fields are filled by
 * ChangePasswordActivity_ViewBinding.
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
import butterknife.OnTextChanged;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.wang.avi.AVLoadingIndicatorView;

import org.alsanix.app.R;
import org.alsanix.app.common.AlertHelper;
import org.alsanix.app.common.ViewHelper;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.mvp.PresenterFactory;
import org.alsanix.app.account.ChangePasswordContract;
import org.alsanix.app.account.ChangePasswordView;
import org.alsanix.app.sbtviews.RoundedButton;
import org.alsanix.app.view.activity.BaseActivity;

public class ChangePasswordActivity extends BaseActivity implements ChangePasswordView {

    /**
     * Stays null when the setup in onCreate throws, which is why onDestroy checks it before
     * detaching.
     */
    ChangePasswordContract presenter;

    @BindView(R.id.rbtn_change_change)
    RoundedButton rbtnChangeChange;
    @BindView(R.id.edt_new_password)
    EditText edtNewPassword;
    @BindView(R.id.edt_old_password)
    EditText edtOldPassword;
    @BindView(R.id.ll_change_form_layout)
    LinearLayout llChangeFormLayout;
    @BindView(R.id.pb_change)
    AVLoadingIndicatorView pbChange;
    @BindView(R.id.txt_change_changed)
    TextView txtChangeChanged;

    /**
     * Both fields share this handler, so the button state is recomputed from the current pair of
     * values whichever field was edited.
     */
    @OnTextChanged(value = {R.id.edt_old_password, R.id.edt_new_password}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void handleTextChange() {

        ViewHelper.setRoundedButtonEnabled(rbtnChangeChange, presenter.validatePasswords(edtOldPassword.getText().toString(), edtNewPassword.getText().toString()));
    }

    @Override
    protected void initViews() {
        // Only sets the inherited route label for this screen.
        pendingRoute = "Change Password";
    }

    @Override
    public void hideLoading() {
        // Posted with runOnUiThread so the visibility change happens on the UI thread whichever
        // thread the presenter calls from.
        runOnUiThread(this::showForm);
    }

    @OnClick(R.id.rbtn_change_change)
    public void tapChangeEvent(final View view) {
        // The fields are read as plain strings at tap time, and the outcome comes back only
        // through the view callbacks below.
        presenter.changePassword(edtOldPassword.getText().toString(), edtNewPassword.getText().toString());
    }

    @OnClick(R.id.btn_change_nevermind)
    public void tapNevermindEvent(final View view) {
        DeepLinks.finishWithTransition(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        try {
            presenter = (ChangePasswordContract) PresenterFactory.newPresenter(ChangePasswordContract.class, this);
            presenter.attachView(this);
            // The button starts disabled and is enabled only once handleTextChange sees a pair
            // that the presenter accepts.
            ViewHelper.setRoundedButtonEnabled(rbtnChangeChange, false);
        } catch (final Exception exception) {
            // On a restore (savedInstanceState non-null) a generic Throwable is recorded instead
            // of the caught exception; in both cases the app is restarted from the splash screen.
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
    public void passwordChanged() {
        // The spinner is faded out rather than hidden, then the confirmation text fades to full
        // opacity over 1000 ms with a decelerating curve; the screen finishes only in
        // onAnimationEnd, so the text is fully shown before leaving.
        pbChange.animate().alpha(0.f).start();

        txtChangeChanged.animate().setDuration(1000).alpha(1.0f).setInterpolator(new DecelerateInterpolator()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                DeepLinks.finishWithTransition(ChangePasswordActivity.this);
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
        llChangeFormLayout.setVisibility(View.GONE);
        pbChange.setVisibility(View.VISIBLE);
    }

    /**
     * Inverse of showLoading: form visible, indicator gone.
     */
    private void showForm() {
        llChangeFormLayout.setVisibility(View.VISIBLE);
        pbChange.setVisibility(View.GONE);
    }
}
