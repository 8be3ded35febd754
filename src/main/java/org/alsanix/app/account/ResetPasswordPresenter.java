/*
 * Checks the email on the device, then asks the server to start a password reset for the trimmed
 * address, and tells the view once the request succeeds. A stored token is sent when there is one;
 * otherwise null is passed, so a signed-out device can still ask.
 */
package org.alsanix.app.account;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.alsanix.app.R;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.mvp.BasePresenter;
import org.alsanix.app.sbtapi.model.reset_password.ResetPasswordRequest;

/**
 * Asks the server for a password-reset token, which it emails to the address.
 */
public class ResetPasswordPresenter extends BasePresenter<ResetPasswordView> implements ResetPasswordContract {

    public ResetPasswordPresenter(Context context) {
        super(context);
    }

    @Override
    public void resetPassword(String email) {
        // An invalid address never reaches the server, and no loading indicator is shown.
        if (!AppHelper.isValidEmail(email)) {
            getView().showError(context.getString(R.string.error_invalid_email));
            return;
        }

        getView().showLoading();
        addDisposable(dataService.createPasswordResetToken(new ResetPasswordRequest(email.trim()),
                        tokenRepository.exists() ? tokenRepository.load().getAuthorization() : null)
                .subscribeOn(defaultScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (isViewAttached()) {
                        getView().resetEmailSent();
                    }
                }, this::onFailed));
    }

    /**
     * Every failure, whether an HTTP refusal or not, shows the same default message.
     */
    private void onFailed(Throwable throwable) {
        AppHelper.reportError(throwable);
        if (isViewAttached()) {
            getView().hideLoading();
            getView().showError(context.getString(R.string.default_error_message));
        }
    }
}
