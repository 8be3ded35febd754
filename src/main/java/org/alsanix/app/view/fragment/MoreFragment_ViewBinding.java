/*
 * Connects MoreFragment's annotated fields and click handlers to the views of an inflated layout,
 * and later undoes that wiring. The constructor looks up each required view, stores it in the
 * fragment field and/or attaches a debouncing click listener that calls the matching fragment
 * method. unbind must be called at most once: it clears the fragment's view fields, removes every
 * listener it set, and drops its own references.
 */
package org.alsanix.app.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import org.alsanix.app.R;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which doubles as the marker that the bindings are already cleared.
   */
  private MoreFragment target;

  /**
   * These view references are kept only so unbind can remove the click listeners it installed.
   */
  private View viewSigninSignup;

  private View viewFit;

  private View viewSupport;

  private View viewAbout;

  private View viewShare;

  private View viewRate;

  private View viewLearn;

  private View viewPremium;

  private View viewNotifications;

  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    View view;
    // This view serves both as a field and as a click target. The description string is used in
    // the error raised if the id is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.btn_more_signin_signup, "field 'btnMoreSigninSignup' and method 'btnSignInSignUpEvent'");
    target.btnMoreSigninSignup = Utils.castView(view, R.id.btn_more_signin_signup, "field 'btnMoreSigninSignup'", Button.class);
    viewSigninSignup = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself, so a
    // rapid double tap does not run btnSignInSignUpEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSignInSignUpEvent();
      }
    });
    // Views with only a field and no click handler are looked up and cast in a single call.
    target.txtMorePremium = Utils.findRequiredViewAsType(source, R.id.txt_more_premium, "field 'txtMorePremium'", TextView.class);
    target.txtMoreVersion = Utils.findRequiredViewAsType(source, R.id.txt_more_version, "field 'txtMoreVersion'", TextView.class);
    target.ivMoreIconPremium = Utils.findRequiredViewAsType(source, R.id.iv_more_icon_premium, "field 'ivMoreIconPremium'", ImageView.class);
    target.pbFitProgress = Utils.findRequiredViewAsType(source, R.id.pb_fit_progress, "field 'pbFitProgress'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.sw_more_fit, "field 'swMoreFit' and method 'swFitClickEvent'");
    target.swMoreFit = Utils.castView(view, R.id.sw_more_fit, "field 'swMoreFit'", Switch.class);
    viewFit = view;
    // The fragment reads swMoreFit.isChecked() in swFitClickEvent, which works because the switch
    // has already toggled when this listener fires.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.swFitClickEvent();
      }
    });
    // Click-only views have no fragment field; they are reachable only through these private
    // references.
    view = Utils.findRequiredView(source, R.id.ll_more_support, "method 'btnSupportEvent'");
    viewSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSupportEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more_about, "method 'btnAboutEvent'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnAboutEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_share, "method 'btnShareEvent'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnShareEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_rate, "method 'btnRateEvent'");
    viewRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnRateEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more_learn_meditate, "method 'btnLearnEvent'");
    viewLearn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnLearnEvent();
      }
    });
    // The premium row as a whole is the click target, separate from the txtMorePremium text view
    // bound above.
    view = Utils.findRequiredView(source, R.id.ll_more_premium, "method 'btnPremiumEvent'");
    viewPremium = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnPremiumEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more_notifications, "method 'btnNotificationsEvent'");
    viewNotifications = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnNotificationsEvent();
      }
    });
  }

  @Override
  public void unbind() {
    MoreFragment target = this.target;
    // A second unbind fails here instead of dereferencing the views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so it no longer references views from the destroyed
    // layout.
    target.btnMoreSigninSignup = null;
    target.txtMorePremium = null;
    target.txtMoreVersion = null;
    target.ivMoreIconPremium = null;
    target.pbFitProgress = null;
    target.swMoreFit = null;

    // Each installed listener is removed before its reference is dropped, so the views stop
    // calling back into the fragment.
    viewSigninSignup.setOnClickListener(null);
    viewSigninSignup = null;
    viewFit.setOnClickListener(null);
    viewFit = null;
    viewSupport.setOnClickListener(null);
    viewSupport = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewRate.setOnClickListener(null);
    viewRate = null;
    viewLearn.setOnClickListener(null);
    viewLearn = null;
    viewPremium.setOnClickListener(null);
    viewPremium = null;
    viewNotifications.setOnClickListener(null);
    viewNotifications = null;
  }
}
