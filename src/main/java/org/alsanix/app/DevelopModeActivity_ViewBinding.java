package org.alsanix.app;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

public class DevelopModeActivity_ViewBinding implements Unbinder {
  private DevelopModeActivity target;

  private View buttonCancelSubsView;

  private View buttonDataSyncView;

  private View buttonContentSyncView;

  private View buttonClearAbView;

  private View buttonPurchaseSubsView;

  public DevelopModeActivity_ViewBinding(DevelopModeActivity target, View source) {
    this.target = target;

    View view;
    target.radioSubs = c_2.d(source, R.id.radio_subs, "field 'radioSubs'", RadioGroup.class);
    target.textviewUserId = c_2.d(source, R.id.textview_user_id, "field 'textviewUserId'", TextView.class);
    target.textviewSubscription = c_2.d(source, R.id.textview_subscription, "field 'textviewSubscription'", TextView.class);
    target.textviewSyncContent = c_2.d(source, R.id.textview_sync_content, "field 'textviewSyncContent'", TextView.class);
    target.textviewSyncDataSync = c_2.d(source, R.id.textview_sync_data_sync, "field 'textviewSyncDataSync'", TextView.class);
    target.textviewSyncDataUser = c_2.d(source, R.id.textview_sync_data_user, "field 'textviewSyncDataUser'", TextView.class);
    target.textviewFlowDataUser = c_2.d(source, R.id.textview_flow_data_user, "field 'textviewFlowDataUser'", TextView.class);
    target.textviewCommonText = c_2.d(source, R.id.textview_common_text, "field 'textviewCommonText'", TextView.class);
    target.textviewAbTest = c_2.d(source, R.id.textview_ab_test, "field 'textviewAbTest'", TextView.class);
    target.textviewRemoteConfig = c_2.d(source, R.id.textview_remote_config, "field 'textviewRemoteConfig'", TextView.class);
    view = c_2.c(source, R.id.button_cancel_subs, "method 'buttonCancelSubs'");
    buttonCancelSubsView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.buttonCancelSubs(v);
      }
    });
    view = c_2.c(source, R.id.button_data_sync, "method 'buttonDataSync'");
    buttonDataSyncView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.buttonDataSync(v);
      }
    });
    view = c_2.c(source, R.id.button_content_sync, "method 'buttonContentSync'");
    buttonContentSyncView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.buttonContentSync(v);
      }
    });
    view = c_2.c(source, R.id.button_clear_ab_tests, "method 'buttonClearAb'");
    buttonClearAbView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.buttonClearAb(v);
      }
    });
    view = c_2.c(source, R.id.button_purchase_subs, "method 'buttonPurchaseSubs'");
    buttonPurchaseSubsView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.buttonPurchaseSubs(v);
      }
    });
  }
}
