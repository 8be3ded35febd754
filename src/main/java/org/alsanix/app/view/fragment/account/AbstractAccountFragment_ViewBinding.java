/*
 * Connects an AbstractAccountFragment to its inflated layout. The constructor looks up each view
 * by id, stores it in the fragment's fields, and hooks the five text fields and three buttons to
 * the fragment's handler methods. The listener views and watchers are kept in private fields so
 * unbind can detach exactly those listeners and null the fragment's view fields. unbind works once
 * per binding; a second call throws.
 */
package org.alsanix.app.view.fragment.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.wang.avi.AVLoadingIndicatorView;

import org.alsanix.app.R;
import org.alsanix.app.sbtviews.RoundedButton;

public class AbstractAccountFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null here marks the binding as already released.
   */
  private AbstractAccountFragment target;

  /**
   * Each edit text is paired with the watcher added to it, because removeTextChangedListener needs
   * that same instance.
   */
  private View emailSignUpView;

  private TextWatcher emailSignUpWatcher;

  private View emailSignInView;

  private TextWatcher emailSignInWatcher;

  private View firstNameView;

  private TextWatcher firstNameWatcher;

  private View passwordSignUpView;

  private TextWatcher passwordSignUpWatcher;

  private View passwordSignInView;

  private TextWatcher passwordSignInWatcher;

  private View signUpButtonView;

  private View signInButtonView;

  private View forgotButtonView;

  /**
   * Every lookup is required: a missing id makes Utils throw with the quoted description. The
   * layout must therefore contain all these ids, including views a subclass later hides.
   */
  public AbstractAccountFragment_ViewBinding(final AbstractAccountFragment target, View source) {
    this.target = target;

    target.llSigninContent = Utils.findRequiredViewAsType(source, R.id.ll_signin_content, "field 'llSigninContent'", LinearLayout.class);
    target.llSignupContent = Utils.findRequiredViewAsType(source, R.id.ll_signup_content, "field 'llSignupContent'", LinearLayout.class);
    target.txtSignupTerms = Utils.findRequiredViewAsType(source, R.id.txt_signup_terms, "field 'txtSignupTerms'", TextView.class);
    View view;
    // Found as a plain View first, so the same reference can be cast for the field and also kept
    // for removing the watcher.
    view = Utils.findRequiredView(source, R.id.edt_email_signup, "field 'edtEmailSignUp' and method 'handleTextChangeSignUp'");
    target.edtEmailSignUp = Utils.castView(view, R.id.edt_email_signup, "field 'edtEmailSignUp'", EditText.class);
    emailSignUpView = view;
    // Only onTextChanged does work, so any edit to the sign-up email re-runs the sign-up check;
    // beforeTextChanged and afterTextChanged are empty.
    emailSignUpWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.handleTextChangeSignUp();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(emailSignUpWatcher);
    view = Utils.findRequiredView(source, R.id.edt_email_signin, "field 'edtEmailSignIn' and method 'handleTextChangeSignIn'");
    target.edtEmailSignIn = Utils.castView(view, R.id.edt_email_signin, "field 'edtEmailSignIn'", EditText.class);
    emailSignInView = view;
    // Sign-in fields call handleTextChangeSignIn instead, so each form's button reacts only to its
    // own fields.
    emailSignInWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.handleTextChangeSignIn();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(emailSignInWatcher);
    // First name and sign-up password feed the same sign-up check, matching the three ids in the
    // fragment's sign-up OnTextChanged.
    view = Utils.findRequiredView(source, R.id.edt_first_name_signup, "field 'edtFirstName' and method 'handleTextChangeSignUp'");
    target.edtFirstName = Utils.castView(view, R.id.edt_first_name_signup, "field 'edtFirstName'", EditText.class);
    firstNameView = view;
    firstNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.handleTextChangeSignUp();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(firstNameWatcher);
    view = Utils.findRequiredView(source, R.id.edt_password_signup, "field 'edtPasswordSignUp' and method 'handleTextChangeSignUp'");
    target.edtPasswordSignUp = Utils.castView(view, R.id.edt_password_signup, "field 'edtPasswordSignUp'", EditText.class);
    passwordSignUpView = view;
    passwordSignUpWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.handleTextChangeSignUp();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordSignUpWatcher);
    view = Utils.findRequiredView(source, R.id.edt_password_signin, "field 'edtPasswordSignIn' and method 'handleTextChangeSignIn'");
    target.edtPasswordSignIn = Utils.castView(view, R.id.edt_password_signin, "field 'edtPasswordSignIn'", EditText.class);
    passwordSignInView = view;
    passwordSignInWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.handleTextChangeSignIn();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordSignInWatcher);
    // Buttons use DebouncingOnClickListener, which drops further clicks until it re-enables itself
    // on the main thread, so a fast double tap submits once.
    view = Utils.findRequiredView(source, R.id.rbtn_signup_button, "field 'rbtnSignupButton' and method 'signUpButtonClickEvent'");
    target.rbtnSignupButton = Utils.castView(view, R.id.rbtn_signup_button, "field 'rbtnSignupButton'", RoundedButton.class);
    signUpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUpButtonClickEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_signin_button, "field 'rbtnSigninButton' and method 'signInButtonClickEvent'");
    target.rbtnSigninButton = Utils.castView(view, R.id.rbtn_signin_button, "field 'rbtnSigninButton'", RoundedButton.class);
    signInButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInButtonClickEvent();
      }
    });
    // Views that need only a field and no listener are found and cast in one step.
    target.switchSignupTerms = Utils.findRequiredViewAsType(source, R.id.switch_signup_terms, "field 'switchSignupTerms'", Switch.class);
    target.llSignupTerms = Utils.findRequiredViewAsType(source, R.id.ll_signup_terms, "field 'llSignupTerms'", LinearLayout.class);
    target.pbSigninSignup = Utils.findRequiredViewAsType(source, R.id.pb_signin_signup, "field 'pbSigninSignup'", AVLoadingIndicatorView.class);
    target.inputLayoutPasswordSignup = Utils.findRequiredViewAsType(source, R.id.input_layout_password_signup, "field 'inputLayoutPasswordSignup'", TextInputLayout.class);
    target.inputLayoutPasswordSignin = Utils.findRequiredViewAsType(source, R.id.input_layout_password_signin, "field 'inputLayoutPasswordSignin'", TextInputLayout.class);
    // The forgot button gets a click handler but no fragment field, so unbind has no field of it
    // to null.
    view = Utils.findRequiredView(source, R.id.btn_signin_forgot, "method 'forgotButtonClickEvent'");
    forgotButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotButtonClickEvent();
      }
    });
  }

  /**
   * Reverses the constructor: it nulls the fragment's view fields, then removes each watcher and
   * click listener and drops the saved references. After that, neither the views nor the fragment
   * keep the other reachable through this binding.
   */
  @Override
  public void unbind() {
    AbstractAccountFragment target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSigninContent = null;
    target.llSignupContent = null;
    target.txtSignupTerms = null;
    target.edtEmailSignUp = null;
    target.edtEmailSignIn = null;
    target.edtFirstName = null;
    target.edtPasswordSignUp = null;
    target.edtPasswordSignIn = null;
    target.rbtnSignupButton = null;
    target.rbtnSigninButton = null;
    target.switchSignupTerms = null;
    target.llSignupTerms = null;
    target.pbSigninSignup = null;
    target.inputLayoutPasswordSignup = null;
    target.inputLayoutPasswordSignin = null;

    ((TextView) emailSignUpView).removeTextChangedListener(emailSignUpWatcher);
    // With the watcher already removed, dropping the reference lets it and the fragment it
    // captures be collected.
    emailSignUpWatcher = null;
    emailSignUpView = null;
    ((TextView) emailSignInView).removeTextChangedListener(emailSignInWatcher);
    emailSignInWatcher = null;
    emailSignInView = null;
    ((TextView) firstNameView).removeTextChangedListener(firstNameWatcher);
    firstNameWatcher = null;
    firstNameView = null;
    ((TextView) passwordSignUpView).removeTextChangedListener(passwordSignUpWatcher);
    passwordSignUpWatcher = null;
    passwordSignUpView = null;
    ((TextView) passwordSignInView).removeTextChangedListener(passwordSignInWatcher);
    passwordSignInWatcher = null;
    passwordSignInView = null;
    // Click listeners are replaced with null; the forgot button, which has no field, is released
    // only here.
    signUpButtonView.setOnClickListener(null);
    signUpButtonView = null;
    signInButtonView.setOnClickListener(null);
    signInButtonView = null;
    forgotButtonView.setOnClickListener(null);
    forgotButtonView = null;
  }
}
