/*
 * Binds five views of a sign-in/sign-up layout into the fragment's fields and sends each click to
 * a matching handler method on the fragment. For each view, the constructor finds it by id in the
 * inflated source, casts it to the field's type, keeps the raw View and installs a debouncing
 * click listener. The superclass binding runs first in the constructor. In unbind it runs last, so
 * the parent's bindings are still in place while this class clears its own. The kept View
 * references let unbind detach the listeners after the fragment's fields are nulled.
 */
package org.alsanix.app.view.fragment.account;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.alsanix.app.R;
import org.alsanix.app.sbtviews.RoundedButton;

public class SignInSignUpFragment_ViewBinding extends AbstractAccountFragment_ViewBinding {
    /**
     * Non-null only between construction and unbind; unbind sets it to null, and that null is how
     * a second unbind is detected.
     */
    private SignInSignUpFragment target;
    /**
     * These five fields hold the same views as the fragment fields, but they stay set after the
     * fragment's fields are nulled, so their listeners can still be removed.
     */
    private View updateButtonView;
    private View logoutButtonView;
    private View changePassButtonView;
    private View signUpTitleView;
    private View signInTitleView;

    public SignInSignUpFragment_ViewBinding(SignInSignUpFragment target, View source) {
        // The parent binding runs first, so the parent's views are bound and available before any
        // of this class's lookups.
        super(target, source);
        this.target = target;
        // The description string is used only in the exception thrown when the id is missing from
        // the layout, which makes this view mandatory.
        View view = Utils.findRequiredView(source, R.id.rbtn_signup_update_button, "field 'rbtnSignupUpdateButton' and method 'updateButtonClickEvent'");
        target.rbtnSignupUpdateButton = Utils.castView(view, R.id.rbtn_signup_update_button, "field 'rbtnSignupUpdateButton'", RoundedButton.class);
        this.updateButtonView = view;
        // The debouncing listener drops a quick repeat tap, so a double tap does not run the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // This uses the constructor parameter, not the field, so the callback would still
                // reach the fragment after this.target is nulled; unbind removes the listeners to
                // cut that link.
                target.updateButtonClickEvent();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_signup_logout, "field 'btnSignupLogout' and method 'logoutButtonClickEvent'");
        target.btnSignupLogout = Utils.castView(view, R.id.btn_signup_logout, "field 'btnSignupLogout'", Button.class);
        this.logoutButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.logoutButtonClickEvent();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_signup_change_pass, "field 'btnSignupChangePass' and method 'changePassButtonClickEvent'");
        target.btnSignupChangePass = Utils.castView(view, R.id.btn_signup_change_pass, "field 'btnSignupChangePass'", Button.class);
        this.changePassButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.changePassButtonClickEvent();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_signup_title, "field 'txtSignUpTitle' and method 'signUpTitleClickEvent'");
        target.txtSignUpTitle = Utils.castView(view, R.id.txt_signup_title, "field 'txtSignUpTitle'", TextView.class);
        this.signUpTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.signUpTitleClickEvent();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_signin_title, "field 'txtSignInTitle' and method 'signInTitleClickEvent'");
        target.txtSignInTitle = Utils.castView(view, R.id.txt_signin_title, "field 'txtSignInTitle'", TextView.class);
        this.signInTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.signInTitleClickEvent();
            }
        });
    }

    @Override
    public void unbind() {
        SignInSignUpFragment target = this.target;
        // A second unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbtnSignupUpdateButton = null;
        target.btnSignupLogout = null;
        target.btnSignupChangePass = null;
        target.txtSignUpTitle = null;
        target.txtSignInTitle = null;

        // Each listener is removed before its View reference is dropped, so the views no longer
        // call back into the fragment.
        updateButtonView.setOnClickListener(null);
        updateButtonView = null;
        logoutButtonView.setOnClickListener(null);
        logoutButtonView = null;
        changePassButtonView.setOnClickListener(null);
        changePassButtonView = null;
        signUpTitleView.setOnClickListener(null);
        signUpTitleView = null;
        signInTitleView.setOnClickListener(null);
        signInTitleView = null;

        // The parent's fields are cleared last, in reverse of the constructor's order.
        super.unbind();
    }
}
