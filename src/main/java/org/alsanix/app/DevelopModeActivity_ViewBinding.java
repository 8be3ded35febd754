/*
 * Wires the develop-mode activity to its layout. The constructor looks up each required view by
 * id, assigns it to the activity's matching field and attaches debounced click listeners that call
 * the activity's handlers. unbind reverses this by nulling those fields and detaching the
 * listeners. The button views are kept here only so their listeners can be removed later, and a
 * second unbind throws because the target has already been cleared.
 */
package org.alsanix.app;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DevelopModeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  private DevelopModeActivity target;

  /**
   * Clickable views are stored only so unbind can remove their listeners.
   */
  private View buttonCancelSubsView;

  private View buttonDataSyncView;

  private View buttonContentSyncView;

  private View buttonClearAbView;

  private View buttonPurchaseSubsView;

  /**
   * ButterKnife.bind calls this constructor during onCreate after the layout is set, with source
   * as the root to search. A missing id makes the lookup throw, and the description passed
   * alongside names the field or method in the error.
   */
  public DevelopModeActivity_ViewBinding(DevelopModeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts to the given class, so a view of the wrong type fails here
    // rather than at first use.
    target.radioSubs = Utils.findRequiredViewAsType(source, R.id.radio_subs, "field 'radioSubs'", RadioGroup.class);
    target.textviewUserId = Utils.findRequiredViewAsType(source, R.id.textview_user_id, "field 'textviewUserId'", TextView.class);
    target.textviewSubscription = Utils.findRequiredViewAsType(source, R.id.textview_subscription, "field 'textviewSubscription'", TextView.class);
    target.textviewSyncContent = Utils.findRequiredViewAsType(source, R.id.textview_sync_content, "field 'textviewSyncContent'", TextView.class);
    target.textviewSyncDataSync = Utils.findRequiredViewAsType(source, R.id.textview_sync_data_sync, "field 'textviewSyncDataSync'", TextView.class);
    target.textviewSyncDataUser = Utils.findRequiredViewAsType(source, R.id.textview_sync_data_user, "field 'textviewSyncDataUser'", TextView.class);
    target.textviewFlowDataUser = Utils.findRequiredViewAsType(source, R.id.textview_flow_data_user, "field 'textviewFlowDataUser'", TextView.class);
    target.textviewCommonText = Utils.findRequiredViewAsType(source, R.id.textview_common_text, "field 'textviewCommonText'", TextView.class);
    target.textviewAbTest = Utils.findRequiredViewAsType(source, R.id.textview_ab_test, "field 'textviewAbTest'", TextView.class);
    target.textviewRemoteConfig = Utils.findRequiredViewAsType(source, R.id.textview_remote_config, "field 'textviewRemoteConfig'", TextView.class);
    // The local view variable is reused for every button, and each button is also saved to its own
    // field before its listener is attached.
    view = Utils.findRequiredView(source, R.id.button_cancel_subs, "method 'buttonCancelSubs'");
    buttonCancelSubsView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonCancelSubs(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_data_sync, "method 'buttonDataSync'");
    buttonDataSyncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonDataSync(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_content_sync, "method 'buttonContentSync'");
    buttonContentSyncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonContentSync(v);
      }
    });
    // The layout id and the handler name differ here: the clear-A/B-tests button calls
    // buttonClearAb.
    view = Utils.findRequiredView(source, R.id.button_clear_ab_tests, "method 'buttonClearAb'");
    buttonClearAbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonClearAb(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_purchase_subs, "method 'buttonPurchaseSubs'");
    buttonPurchaseSubsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonPurchaseSubs(v);
      }
    });
  }

  /**
   * Call at most once: the target is copied to a local and the field is cleared first, so a second
   * call hits the null check and throws. Activity fields are nulled, then each button loses its
   * listener and its stored reference.
   */
  @Override
  public void unbind() {
    DevelopModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioSubs = null;
    target.textviewUserId = null;
    target.textviewSubscription = null;
    target.textviewSyncContent = null;
    target.textviewSyncDataSync = null;
    target.textviewSyncDataUser = null;
    target.textviewFlowDataUser = null;
    target.textviewCommonText = null;
    target.textviewAbTest = null;
    target.textviewRemoteConfig = null;

    // Removing the listeners stops clicks from reaching the activity after unbind.
    buttonCancelSubsView.setOnClickListener(null);
    buttonCancelSubsView = null;
    buttonDataSyncView.setOnClickListener(null);
    buttonDataSyncView = null;
    buttonContentSyncView.setOnClickListener(null);
    buttonContentSyncView = null;
    buttonClearAbView.setOnClickListener(null);
    buttonClearAbView = null;
    buttonPurchaseSubsView.setOnClickListener(null);
    buttonPurchaseSubsView = null;
  }
}
