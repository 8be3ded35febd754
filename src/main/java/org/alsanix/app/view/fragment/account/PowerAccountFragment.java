/*
 * Premium sign-in/sign-up screen that switches between the two forms with one toggle button. It
 * closes with RESULT_OK once prepareAccountUserInterface is called. The toggle's label names the
 * form a tap will switch to. Each switch updates the title, focuses the first field and logs the
 * screen under a new pendingAction.
 */
package org.alsanix.app.view.fragment.account;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.alsanix.app.R;
import org.alsanix.app.common.ViewHelper;
import org.alsanix.app.common.util.DeepLinks;

public class PowerAccountFragment extends AbstractAccountFragment {
    @BindView(R.id.btn_account_login_singup)
    Button btnAccountLoginSingup;

    @BindView(R.id.txt_power_account_title)
    TextView txtPowerAccountTitle;

    @Override
    protected void setupViews() {
        // Starting screen name; prepareSignInUserInterface and showSignUpLayout overwrite it
        // before each logScreen.
        pendingAction = "Signup Premium Screen";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_power_account;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        activity.hideToolbar();

        // Both buttons start disabled; the text watchers enable them only once the user types
        // input that validates.
        ViewHelper.setRoundedButtonEnabled(rbtnSignupButton, false);
        ViewHelper.setRoundedButtonEnabled(rbtnSigninButton, false);

        SpannableStringBuilder linkText = buildLinkifiedText(R.string.signup_terms);

        txtSignupTerms.setText(linkText);
        txtSignupTerms.setMovementMethod(LinkMovementMethod.getInstance());

        return view;
    }

    /**
     * Left empty, so a screen-log request has no effect on this screen.
     */
    @Override
    public void setScreenLog(boolean loadData) {
    }

    @OnClick
    public void topBackButtonClickEvent() {
        closeScreen();
    }

    @OnClick
    public void loginInSignUpClickEvent(){
        // The label decides the mode. If it shows the account_login text, the sign-up form is up,
        // so the tap switches to sign-in, whose setup changes the label to account_signup. Any
        // other label switches to sign-up.
        boolean isSignInButtonTapped = btnAccountLoginSingup.getText().toString().equals(getString(R.string.account_login));

        if(isSignInButtonTapped) {
            prepareSignInUserInterface();
        } else {
            prepareSignUpUserInterface();
        }
    }

    @Override
    public void prepareAccountUserInterface() {
        Activity activity = getActivity();
        // Sets RESULT_OK for the activity that started this one, then finishes with the DeepLinks
        // transition.
        activity.setResult(Activity.RESULT_OK);
        DeepLinks.finishWithTransition(activity);
    }

    @Override
    public void prepareSignInUserInterface() {
        llSigninContent.setVisibility(View.VISIBLE);
        llSignupContent.setVisibility(View.GONE);

        btnAccountLoginSingup.setText(R.string.account_signup);
        txtPowerAccountTitle.setText(R.string.power_account_title_log_in);
        // Focus and keyboard are posted so they run after the visibility change above has been
        // processed.
        edtEmailSignIn.post(this::focusSignInEmail);

        pendingAction = "Login Premium Screen";
        logScreen();
    }

    @Override
    public void prepareSignUpUserInterface() {
        Activity activity = getActivity();

        // Sent to the UI thread, unlike the sign-in switch, which runs on the calling thread.
        activity.runOnUiThread(this::showSignUpLayout);
    }

    private void focusSignInEmail() {
        edtEmailSignIn.requestFocus();
        ViewHelper.showKeyboard(getActivity(), edtEmailSignIn);
    }

    private void focusSignUpFirstName() {
        edtFirstName.requestFocus();
        ViewHelper.showKeyboard(getActivity(), edtFirstName);
    }

    private void showSignUpLayout() {
        llSigninContent.setVisibility(View.GONE);
        llSignupContent.setVisibility(View.VISIBLE);

        btnAccountLoginSingup.setText(R.string.account_login);
        txtPowerAccountTitle.setText(R.string.power_account_title_sign_up);

        edtFirstName.post(this::focusSignUpFirstName);

        pendingAction = "Signup Premium Screen";
        logScreen();
    }
}
