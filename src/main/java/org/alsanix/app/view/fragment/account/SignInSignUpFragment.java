/*
 * Account screen with three modes built from the shared forms: sign-in, sign-up, and an account
 * mode. The account mode reuses the sign-up container to edit name and email and adds
 * change-password, logout and update buttons. onCreateView styles the two titles and asks the
 * presenter to loadData. Mode changes come through the prepare hooks, which switch views on the UI
 * thread. Tapping a form's title switches to the other form and logs the new screen.
 */
package org.alsanix.app.view.fragment.account;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import org.alsanix.app.R;
import org.alsanix.app.common.ViewHelper;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.sbtviews.RoundedButton;
import org.alsanix.app.view.activity.account.ChangePasswordActivity;

public class SignInSignUpFragment extends AbstractAccountFragment {
    @BindView(R.id.txt_signup_title)
    TextView txtSignUpTitle;
    @BindView(R.id.txt_signin_title)
    TextView txtSignInTitle;

    @BindView(R.id.btn_signup_change_pass)
    Button btnSignupChangePass;
    @BindView(R.id.btn_signup_logout)
    Button btnSignupLogout;

    @BindView(R.id.rbtn_signup_update_button)
    RoundedButton rbtnSignupUpdateButton;

    @OnClick
    public void changePassButtonClickEvent() {
        DeepLinks.startActivityFromFragment(this, ChangePasswordActivity.class, shouldShowToolbar(), 0, null);
    }

    @OnClick
    public void logoutButtonClickEvent() {
        // Sign-out is left to the presenter; nothing on screen changes here.
        presenter.signOut();
    }

    @OnClick
    public void signUpTitleClickEvent() {
        // Tapping the sign-up title switches to the sign-in form, and the sign-in title does the
        // reverse.
        prepareSignInUserInterface();
        pendingAction = "Login Screen";
        logScreen();
    }

    @OnClick
    public void signInTitleClickEvent() {
        prepareSignUpUserInterface();
        pendingAction = "Signup Screen";
        logScreen();
    }

    @OnClick
    public void updateButtonClickEvent() {
        String name = edtFirstName.getText().toString();
        String email = edtEmailSignUp.getText().toString();

        // Only name and email are sent; the update button is visible only in account mode.
        presenter.update(name, email);
    }

    @Override
    protected void setupViews() {
        pendingAction = "Signup Screen";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_signin_signup;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        activity.hideBackArrow();

        setTitleSpans();

        presenter.loadData();

        SpannableStringBuilder linkText = buildLinkifiedText(R.string.signup_terms);

        txtSignupTerms.setText(linkText);
        txtSignupTerms.setMovementMethod(LinkMovementMethod.getInstance());

        return view;
    }

    @Override
    public void setScreenLog(boolean loadData) {
        // A true loadData clears the pendingAction set in setupViews; false leaves it unchanged.
        if(loadData) {
            pendingAction = null;
        }
    }

    @Override
    public void prepareAccountUserInterface() {
        Activity activity = getActivity();

        activity.runOnUiThread(this::showAccountLayout);
    }

    @Override
    public void prepareSignUpUserInterface() {
        Activity activity = getActivity();
        activity.runOnUiThread(this::showSignUpForm);
    }

    @Override
    public void prepareSignInUserInterface() {
        // View.post runs showSignInLayout on the UI thread, so this hook can be called off the UI
        // thread like the other two.
        edtEmailSignIn.post(this::showSignInLayout);
    }

    private void setTitleSpans() {
        int color = ContextCompat.getColor(getContext(), R.color.form_text_color);

        String signUpText = getString(R.string.signup_title);
        Spannable span = new SpannableString(signUpText);
        // Colors characters 11 through 16 of the sign-up title, so the signup_title string must be
        // at least 17 characters long or setSpan throws.
        span.setSpan(new ForegroundColorSpan(color), 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtSignUpTitle.setText(span);

        String signInText = getString(R.string.signin_title);
        Spannable span2 = new SpannableString(signInText);
        // The sign-in title is colored from index 10 to its end, so its string needs at least 10
        // characters.
        span2.setSpan(new ForegroundColorSpan(color), 10, span2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtSignInTitle.setText(span2);
    }

    /**
     * Account mode: it hides the password, title, terms and sign-up button inside the sign-up
     * container and shows the change-password, logout and update buttons in their place.
     */
    private void showAccountLayout() {
        inputLayoutPasswordSignup.setVisibility(View.GONE);
        txtSignUpTitle.setVisibility(View.GONE);
        llSignupTerms.setVisibility(View.GONE);
        rbtnSignupButton.setVisibility(View.GONE);

        btnSignupChangePass.setVisibility(View.VISIBLE);
        btnSignupLogout.setVisibility(View.VISIBLE);
        rbtnSignupUpdateButton.setVisibility(View.VISIBLE);

        activity.setTitleRes(R.string.signup_account_title);

        llSignupContent.setVisibility(View.VISIBLE);
        llSigninContent.setVisibility(View.GONE);
    }

    private void showSignInLayout() {
        llSigninContent.setVisibility(View.VISIBLE);
        llSignupContent.setVisibility(View.GONE);

        activity.setTitleRes(R.string.signup_signin_title);

        edtEmailSignIn.requestFocus();
        ViewHelper.showKeyboard(getActivity(), edtEmailSignIn);
    }

    /**
     * Reverses every visibility that showAccountLayout sets, so moving from account mode to
     * sign-up leaves no account buttons showing.
     */
    private void showSignUpForm() {
        inputLayoutPasswordSignup.setVisibility(View.VISIBLE);
        txtSignUpTitle.setVisibility(View.VISIBLE);
        llSignupTerms.setVisibility(View.VISIBLE);
        rbtnSignupButton.setVisibility(View.VISIBLE);

        btnSignupChangePass.setVisibility(View.GONE);
        btnSignupLogout.setVisibility(View.GONE);
        rbtnSignupUpdateButton.setVisibility(View.GONE);

        llSigninContent.setVisibility(View.GONE);
        llSignupContent.setVisibility(View.VISIBLE);

        activity.setTitleRes(R.string.signup_signup_title);
        // Focus is posted so it happens after the sign-up container has become visible.
        edtFirstName.post(this::focusFirstNameField);
    }

    private void focusFirstNameField() {
        edtFirstName.requestFocus();
        ViewHelper.showKeyboard(getActivity(), edtFirstName);
    }
}
