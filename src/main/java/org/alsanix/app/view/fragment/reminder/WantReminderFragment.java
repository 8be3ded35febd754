/*
 * Offers the user a reminder. onCreateView attaches a QuickReminderPresenter without asking it to
 * load, then puts the set button in its enabled state with the want_set label. Tapping set asks
 * the presenter to set the reminder. showSaving locks the button, showError unlocks it and alerts,
 * and reminderSetFinished replaces this screen with PerfectReminderFragment. Declining finishes
 * the activity.
 */
package org.alsanix.app.view.fragment.reminder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.alsanix.app.R;
import org.alsanix.app.common.AlertHelper;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.ViewHelper;
import org.alsanix.app.common.util.AnalyticsTracker;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.mvp.PresenterFactory;
import org.alsanix.app.reminder.QuickReminderPresenter;
import org.alsanix.app.reminder.QuickReminderView;
import org.alsanix.app.sbtviews.RoundedButton;
import org.alsanix.app.view.fragment.BaseFragment;

public class WantReminderFragment extends BaseFragment implements QuickReminderView {

  @BindView(R.id.rbtn_want_set)
  RoundedButton rbtnWantSet;

  QuickReminderPresenter presenter;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_want_reminder;
  }

  @Override
  protected void setupViews() {
    pendingAction = "Suggest Reminder Screen";
  }

  /**
   * Finishes the activity first, then logs the decline to analytics together with
   * shouldShowToolbar.
   */
  @OnClick
  public void npClickEvent() {
    DeepLinks.finishWithTransition(getActivity());
    AnalyticsTracker.getInstance().logEvent2("No Thanks Reminder (tapped button)", shouldShowToolbar());
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);

    try {
      presenter = PresenterFactory.newPresenter(QuickReminderPresenter.class, getContext());
      presenter.attachView(this);
    } catch (Exception e) {
      // A failure after a state restore is reported generically
      if (savedInstanceState != null) {
        FirebaseCrashlytics.getInstance().recordException(new Throwable("Error while try to restore the app."));
      } else {
        FirebaseCrashlytics.getInstance().recordException(e);
      }
      DeepLinks.finishWithTransition(getActivity());
    }

    // This runs even when presenter setup failed, so the button is reset to enabled with its label
    // each time the view is created.
    ViewHelper.setRoundedButtonEnabled(rbtnWantSet, true);
    rbtnWantSet.setText(R.string.want_set);

    return view;
  }

  @Override
  public void reminderSetFinished() {
    // PerfectReminderFragment is created with no arguments and added under a tag from
    // createUniqueFragmentTag.
    DeepLinks.replaceContent(getActivity(),
        Fragment.instantiate(getActivity(), PerfectReminderFragment.class.getName(), null),
        AppHelper.createUniqueFragmentTag(),
        true);
  }

  @OnClick
  public void setClickEvent() {
    // The analytics event is logged right after the request is handed to the presenter, without
    // waiting for its outcome.
    presenter.setReminder();
    AnalyticsTracker.getInstance().logEvent2("Set Reminder (tapped button)", shouldShowToolbar());
  }

  @Override
  public void showError() {
    // Undoes showSaving, so the button is enabled again with its original label.
    ViewHelper.setRoundedButtonEnabled(rbtnWantSet, true);
    rbtnWantSet.setText(R.string.want_set);
    AlertHelper.showErrorAlert(R.string.reminders_error_message, getActivity());
  }

  @Override
  public void showSaving() {
    ViewHelper.setRoundedButtonEnabled(rbtnWantSet, false);
    rbtnWantSet.setText(R.string.notifications_button_saving);
  }
}
