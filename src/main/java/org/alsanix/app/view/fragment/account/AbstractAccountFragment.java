/*
 * Shared base for the account screens. It holds the sign-in and sign-up form views, passes the
 * typed values to an AccountContract presenter, and applies the presenter's callbacks (loading,
 * errors, filled or cleared fields, closing) back onto those views. onCreateView creates the
 * presenter and attaches this fragment as its view, and onDestroyView detaches it, so presenter
 * callbacks belong between those two points. Text-change handlers enable each submit button only
 * while its form passes isSignInValid or isSignUpValid. Subclasses supply the layout and fill in
 * the prepare...UserInterface hooks, which are empty here.
 */
package org.alsanix.app.view.fragment.account;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.wang.avi.AVLoadingIndicatorView;

import org.alsanix.app.R;
import org.alsanix.app.common.AlertHelper;
import org.alsanix.app.common.ViewHelper;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.mvp.PresenterFactory;
import org.alsanix.app.account.AccountContract;
import org.alsanix.app.account.AccountView;
import org.alsanix.app.sbtviews.RoundedButton;
import org.alsanix.app.view.activity.account.ForgotPasswordActivity;
import org.alsanix.app.view.fragment.BaseFragment;

public abstract class AbstractAccountFragment extends BaseFragment implements AccountView {

    @BindView(R.id.ll_signin_content)
    LinearLayout llSigninContent;
    @BindView(R.id.ll_signup_content)
    LinearLayout llSignupContent;
    @BindView(R.id.ll_signup_terms)
    LinearLayout llSignupTerms;

    @BindView(R.id.edt_email_signup)
    EditText edtEmailSignUp;
    @BindView(R.id.edt_first_name_signup)
    EditText edtFirstName;
    @BindView(R.id.edt_email_signin)
    EditText edtEmailSignIn;
    @BindView(R.id.edt_password_signup)
    EditText edtPasswordSignUp;
    @BindView(R.id.edt_password_signin)
    EditText edtPasswordSignIn;

    @BindView(R.id.rbtn_signup_button)
    RoundedButton rbtnSignupButton;
    @BindView(R.id.rbtn_signin_button)
    RoundedButton rbtnSigninButton;

    @BindView(R.id.switch_signup_terms)
    Switch switchSignupTerms;

    @BindView(R.id.txt_signup_terms)
    TextView txtSignupTerms;

    @BindView(R.id.input_layout_password_signup)
    TextInputLayout inputLayoutPasswordSignup;
    @BindView(R.id.input_layout_password_signin)
    TextInputLayout inputLayoutPasswordSignin;

    @BindView(R.id.pb_signin_signup)
    AVLoadingIndicatorView pbSigninSignup;

    /**
     * Set in onCreateView; stays null if PresenterFactory.newPresenter throws there.
     */
    AccountContract presenter;

    @OnClick
    public void forgotButtonClickEvent() {
        // Starts the forgot-password activity from this fragment and carries over whether the
        // toolbar should show.
        DeepLinks.startActivityFromFragment(this, ForgotPasswordActivity.class, shouldShowToolbar(), 0, null);
    }

    @OnClick
    public void signUpButtonClickEvent() {
        String name = edtFirstName.getText().toString();
        String email = edtEmailSignUp.getText().toString();
        String password = edtPasswordSignUp.getText().toString();
        // The state of the terms switch is what gets sent as the notification flag.
        boolean receivedNotification = switchSignupTerms.isChecked();

        // Values go to the presenter as typed, without trimming; the button was enabled only after
        // isSignUpValid passed.
        presenter.signUp(name, email, password, receivedNotification);
    }

    @OnClick
    public void signInButtonClickEvent() {
        String email = edtEmailSignIn.getText().toString();
        String password = edtPasswordSignIn.getText().toString();

        presenter.signIn(email, password);
    }

    /**
     * Puts the logged-in name and email into the sign-up fields, which the account layout reuses;
     * it runs on the UI thread through showLoggedInfo.
     */
    private void fillFields(String name, String email) {
        edtFirstName.setText(name);
        edtEmailSignUp.setText(email);
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected int getLayoutId() {
        // Returns 0 here; each subclass returns its own layout resource.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // If creating or attaching the presenter fails, the error goes to Crashlytics and the user
        // is logged out instead of the screen carrying on.
        try {
            presenter = PresenterFactory.newPresenter(AccountContract.class, getContext());
            presenter.attachView(this);

        } catch (Exception e) {
            // When restoring from saved state, a fixed-message Throwable is recorded rather than
            // the caught exception.
            if(savedInstanceState != null) {
                FirebaseCrashlytics.getInstance().recordException(new Throwable("Error while try to restore the app."));
            } else {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            activity.logout();
        }

        // Relies on the password input layouts already being set when super.onCreateView returns.
        applyTypeface();


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // presenter is null when PresenterFactory failed in onCreateView.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    private void applyTypeface() {

        Typeface tp = ResourcesCompat.getFont(getContext(), R.font.roboto_regular);
        inputLayoutPasswordSignup.setTypeface(tp);
        inputLayoutPasswordSignin.setTypeface(tp);

    }

    /**
     * Empties every form field and unchecks the terms switch. Each setText fires the text
     * watchers, so the blank fields fail validation and both submit buttons end up disabled.
     */
    private void clearInputs() {
        edtFirstName.setText("");
        edtEmailSignUp.setText("");
        edtEmailSignIn.setText("");
        edtPasswordSignUp.setText("");
        edtPasswordSignIn.setText("");
        switchSignupTerms.setChecked(false);
    }

    private void hideProgress() {
        pbSigninSignup.setVisibility(View.GONE);
    }

    @OnTextChanged({R.id.edt_email_signin, R.id.edt_password_signin})
    protected void handleTextChangeSignIn() {
        ViewHelper.setRoundedButtonEnabled(rbtnSigninButton, isSignInValid());
    }

    @OnTextChanged({R.id.edt_email_signup, R.id.edt_first_name_signup, R.id.edt_password_signup})
    protected void handleTextChangeSignUp() {
        ViewHelper.setRoundedButtonEnabled(rbtnSignupButton, isSignUpValid());
    }

    /**
     * True only when the trimmed email is non-empty and the presenter accepts the password. For
     * example, an email of three spaces trims to "" and returns false whatever the password is.
     * The password is passed untrimmed.
     */
    protected boolean isSignInValid() {
        return !edtEmailSignIn.getText().toString().trim().isEmpty() &&
                presenter.validPassword(edtPasswordSignIn.getText().toString());
    }

    /**
     * Same rule for sign-up, plus a non-blank first name; the email is only checked for being
     * non-blank, not for its format.
     */
    protected boolean isSignUpValid() {
        return !edtEmailSignUp.getText().toString().trim().isEmpty() &&
                !edtFirstName.getText().toString().trim().isEmpty() &&
                presenter.validPassword(edtPasswordSignUp.getText().toString());
    }

    @Override
    public void showError(String errorMessage) {
        AlertHelper.showErrorAlertText(errorMessage, getActivity());
    }

    /**
     * Hides both forms and shows the progress indicator, on the calling thread.
     */
    @Override
    public void showLoading() {
        llSigninContent.setVisibility(View.GONE);
        llSignupContent.setVisibility(View.GONE);

        pbSigninSignup.setVisibility(View.VISIBLE);
    }

    /**
     * Only the indicator is hidden, on the UI thread; the form layouts stay as they are until a
     * prepare hook sets them. The local activity shadows the inherited activity field.
     */
    @Override
    public void hideLoading() {
        Activity activity = getActivity();
        activity.runOnUiThread(this::hideProgress);
    }

    @Override
    public void prepareAccountUserInterface() {

    }

    @Override
    public void prepareSignUpUserInterface() {

    }

    @Override
    public void prepareSignInUserInterface() {

    }

    @Override
    public void closeScreen() {
        // Posts a back press to the UI thread, so the screen closes as if the user pressed back.
        Activity activity = getActivity();

        activity.runOnUiThread(activity::onBackPressed);
    }

    @Override
    public void finish() {
        Activity activity = getActivity();
        activity.runOnUiThread(() -> DeepLinks.finishWithTransition(activity));
    }

    @Override
    public void setScreenLog(boolean loadData) {

    }

    @Override
    public void showLoggedInfo(String name, String email) {

        Activity activity = getActivity();
        // May be called off the UI thread, so the fields are filled through runOnUiThread, which
        // runs at once when already on the UI thread.
        activity.runOnUiThread(() -> fillFields(name, email));

    }

    @Override
    public void clearFields() {

        Activity activity = getActivity();
        activity.runOnUiThread(this::clearInputs);

    }
}
