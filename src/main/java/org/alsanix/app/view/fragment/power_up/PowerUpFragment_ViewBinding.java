/*
 * Connects a PowerUpFragment to its inflated layout. The constructor looks up each required view
 * by id, stores it in the fragment's fields, and installs click listeners that forward taps to the
 * fragment's handler methods. Each view that gets a listener is also kept in a field of this
 * object, so unbind can remove that listener later. Construction needs a fully inflated source
 * view. unbind may run once: it empties the fragment's view fields and detaches every listener,
 * and a second call throws.
 */
package org.alsanix.app.view.fragment.power_up;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.alsanix.app.R;
import org.alsanix.app.sbtviews.BoxedRoundedButton;
import org.alsanix.app.sbtviews.markdown.MarkdownView;

public class PowerUpFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and callbacks. It is set to null by unbind, which is how a
   * repeated unbind is detected.
   */
  private PowerUpFragment target;

  private View optionRightView;

  private View optionPopularView;

  private View optionLeftView;

  private View restoreView;

  private View continueView;

  /**
   * The close button has no field in the fragment, so this is the only reference kept to it, used
   * by unbind to remove its listener.
   */
  private View closeView;

  @UiThread
  public PowerUpFragment_ViewBinding(final PowerUpFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source, quoting
    // this description. The description names every field and method tied to the view, so the
    // error points at all of them.
    view = Utils.findRequiredView(source, R.id.ll_power_up_purchase_option_right, "field 'llpowerUpPurchaseOptionRight' and method 'optionLifetimeClickEvent'");
    // castView throws IllegalStateException if the found view is not a LinearLayout, so a layout
    // change that swaps the widget type fails here at bind time.
    target.llpowerUpPurchaseOptionRight = Utils.castView(view, R.id.ll_power_up_purchase_option_right, "field 'llpowerUpPurchaseOptionRight'", LinearLayout.class);
    optionRightView = view;
    // DebouncingOnClickListener drops a click that arrives before its posted re-enable has run on
    // the main thread, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionLifetimeClickEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_power_up_purchase_option_popular, "field 'clpowerUpPurchaseOptionPopular', method 'optionYearlyClickEvent', and method 'optionYearlyButtonClickEvent'");
    target.clpowerUpPurchaseOptionPopular = Utils.castView(view, R.id.cl_power_up_purchase_option_popular, "field 'clpowerUpPurchaseOptionPopular'", ConstraintLayout.class);
    optionPopularView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One tap on the popular option runs both yearly handlers, always in this order:
        // optionYearlyClickEvent first, then optionYearlyButtonClickEvent.
        target.optionYearlyClickEvent();
        target.optionYearlyButtonClickEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_power_up_purchase_option_left, "field 'llpowerUpPurchaseOptionLeft' and method 'optionMonthlyClickEvent'");
    target.llpowerUpPurchaseOptionLeft = Utils.castView(view, R.id.ll_power_up_purchase_option_left, "field 'llpowerUpPurchaseOptionLeft'", LinearLayout.class);
    optionLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionMonthlyClickEvent();
      }
    });
    // Views without click handlers are looked up and cast in one step. A missing id or wrong type
    // throws IllegalStateException while the constructor runs, before the remaining fields are
    // set.
    target.mvPowerUpText = Utils.findRequiredViewAsType(source, R.id.mv_power_up_text, "field 'mvPowerUpText'", MarkdownView.class);
    target.mvPowerUpPolicyText = Utils.findRequiredViewAsType(source, R.id.mv_power_up_policy_text, "field 'mvPowerUpPolicyText'", MarkdownView.class);
    target.txtPowerUpTitle = Utils.findRequiredViewAsType(source, R.id.txt_power_up_title, "field 'txtPowerUpTitle'", TextView.class);
    target.txtRightValue = Utils.findRequiredViewAsType(source, R.id.txt_right_value, "field 'txtRightValue'", TextView.class);
    target.txtLeftValue = Utils.findRequiredViewAsType(source, R.id.txt_left_value, "field 'txtLeftValue'", TextView.class);
    target.txtRightTitle = Utils.findRequiredViewAsType(source, R.id.txt_right_title, "field 'txtRightTitle'", TextView.class);
    target.txtLeftTitle = Utils.findRequiredViewAsType(source, R.id.txt_left_title, "field 'txtLeftTitle'", TextView.class);
    target.txtPopularTitle = Utils.findRequiredViewAsType(source, R.id.txt_popular_title, "field 'txtPopularTitle'", TextView.class);
    target.txtRightFooter = Utils.findRequiredViewAsType(source, R.id.txt_right_footer, "field 'txtRightFooter'", TextView.class);
    target.txtLeftFooter = Utils.findRequiredViewAsType(source, R.id.txt_left_footer, "field 'txtLeftFooter'", TextView.class);
    target.txtPopularFooter = Utils.findRequiredViewAsType(source, R.id.txt_popular_footer, "field 'txtPopularFooter'", TextView.class);
    target.txtPopularFullValue = Utils.findRequiredViewAsType(source, R.id.txt_popular_full_value, "field 'txtPopularFullValue'", TextView.class);
    target.ivPowerUp = Utils.findRequiredViewAsType(source, R.id.iv_power_up, "field 'ivPowerUp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_power_up_restore, "field 'btnPowerUpRestore' and method 'retoreButtonClickEvent'");
    target.btnPowerUpRestore = Utils.castView(view, R.id.btn_power_up_restore, "field 'btnPowerUpRestore'", Button.class);
    restoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retoreButtonClickEvent();
      }
    });
    target.rlPowerUpContent = Utils.findRequiredViewAsType(source, R.id.rl_power_up_content, "field 'rlPowerUpContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bbtn_power_up_continue, "field 'bbtnPowerUpContinue' and method 'continueClickEvent'");
    target.bbtnPowerUpContinue = Utils.castView(view, R.id.bbtn_power_up_continue, "field 'bbtnPowerUpContinue'", BoxedRoundedButton.class);
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueClickEvent();
      }
    });
    // The close button is bound only for its click. No fragment field receives it.
    view = Utils.findRequiredView(source, R.id.ib_power_up_close, "method 'topBackButtonClickEvent'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topBackButtonClickEvent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local and the field is nulled before any clearing. A second unbind
    // therefore fails with IllegalStateException instead of clearing fields again.
    PowerUpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the fragment no longer points into the old view hierarchy
    // after its view is gone.
    target.llpowerUpPurchaseOptionRight = null;
    target.clpowerUpPurchaseOptionPopular = null;
    target.llpowerUpPurchaseOptionLeft = null;
    target.mvPowerUpText = null;
    target.mvPowerUpPolicyText = null;
    target.txtPowerUpTitle = null;
    target.txtRightValue = null;
    target.txtLeftValue = null;
    target.txtRightTitle = null;
    target.txtLeftTitle = null;
    target.txtPopularTitle = null;
    target.txtRightFooter = null;
    target.txtLeftFooter = null;
    target.txtPopularFooter = null;
    target.txtPopularFullValue = null;
    target.ivPowerUp = null;
    target.btnPowerUpRestore = null;
    target.rlPowerUpContent = null;
    target.bbtnPowerUpContinue = null;

    // Each listener is an anonymous class that captured target. Removing it and nulling the view
    // drops the listener's link back to the fragment.
    optionRightView.setOnClickListener(null);
    optionRightView = null;
    optionPopularView.setOnClickListener(null);
    optionPopularView = null;
    optionLeftView.setOnClickListener(null);
    optionLeftView = null;
    restoreView.setOnClickListener(null);
    restoreView = null;
    continueView.setOnClickListener(null);
    continueView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
