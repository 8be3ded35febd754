/*
 * Sends the current and new passwords in one update of the signed-in user and tells the view
 * whether it worked. validatePasswords only checks each password's form on the device; the server
 * decides whether the current password is right, and its refusal comes back as an HTTP error.
 */
package org.alsanix.app.account;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.alsanix.app.R;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.mvp.BasePresenter;
import org.alsanix.app.sbtapi.model.user.UserAttributes2;
import org.alsanix.app.sbtapi.model.user.UserData;
import org.alsanix.app.sbtapi.model.user.UserRequest;

import retrofit2.HttpException;

/**
 * Changes the signed-in user's password; the server checks the current one.
 */
public class ChangePasswordPresenter extends BasePresenter<ChangePasswordView> implements ChangePasswordContract {

    public ChangePasswordPresenter(Context context) {
        super(context);
    }

    @Override
    public boolean validatePasswords(String oldPassword, String newPassword) {
        // Both passwords must pass isValidPassword; the check short-circuits, so the new one is
        // not checked when the old one fails.
        return AppHelper.isValidPassword(oldPassword) && AppHelper.isValidPassword(newPassword);
    }

    @Override
    public void changePassword(String oldPassword, String newPassword) {
        UserAttributes2 attributes = new UserAttributes2();
        attributes.setCurrentPassword(oldPassword);
        attributes.setPassword(newPassword);
        UserData data = new UserData();
        data.setAttributes(attributes);

        getView().showLoading();
        // Needs a stored token. On success hideLoading is not called here; only passwordChanged
        // is.
        addDisposable(dataService.updateCurrentUser(new UserRequest(data), tokenRepository.load().getAuthorization())
                .subscribeOn(defaultScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    if (isViewAttached()) {
                        getView().passwordChanged();
                    }
                }, this::onFailed));
    }

    private void onFailed(Throwable throwable) {
        AppHelper.reportError(throwable);
        if (isViewAttached()) {
            getView().hideLoading();
            // An HttpException, such as a rejected current password, gets the change-password
            // message; anything else, such as a lost connection, gets the default.
            getView().showError(context.getString(throwable instanceof HttpException
                    ? R.string.error_change_password : R.string.default_error_message));
        }
    }
}
