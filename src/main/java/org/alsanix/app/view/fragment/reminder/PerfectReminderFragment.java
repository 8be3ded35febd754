/*
 * Shows the current reminder time and lets the user change it. onCreateView creates a
 * ReminderPresenter, attaches this fragment and asks it to load; the stored time arrives through
 * loadFinished. A setup failure is reported to Crashlytics and the activity finishes. The change
 * button is forwarded to the presenter. showPicker opens a time picker whose chosen time goes back
 * through onTimeSet to presenter.setReminder. showSaving and showError work as a pair: the first
 * stores the description and locks the button, the second restores both if a save was pending.
 */
package org.alsanix.app.view.fragment.reminder;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;

import app.timepicker.TimePickerDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.alsanix.app.R;
import org.alsanix.app.common.AlertHelper;
import org.alsanix.app.common.ViewHelper;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.common.util.ReminderScheduler;
import org.alsanix.app.mvp.PresenterFactory;
import org.alsanix.app.reminder.ReminderPresenter;
import org.alsanix.app.reminder.ReminderView;
import org.alsanix.app.sbtviews.RoundedButton;
import org.alsanix.app.view.fragment.BaseFragment;

public class PerfectReminderFragment extends BaseFragment implements ReminderView, TimePickerDialog.OnTimeSetListener {

  @BindView(R.id.txt_perfect_desc)
  TextView txtPerfectDesc;
  @BindView(R.id.rbtn_perfect_change)
  RoundedButton rbtnPerfectChange;

  ReminderPresenter presenter;

  /**
   * Holds the description text saved by showSaving. It stays non-null from that call until
   * showError restores it and clears it.
   */
  private CharSequence descBeforeSaving;

  /**
   * The annotation carries no id; the binding class wires this to the done button, which finishes
   * the activity with a transition.
   */
  @OnClick
  public void doneClickEvent() {
    DeepLinks.finishWithTransition(getActivity());
  }

  @Override
  public void loadFinished(int hour, int minute) {
    // The time is formatted in 12- or 24-hour style according to the device setting, then inserted
    // into the reminder_set_description pattern.
    String reminderDesc = String.format(getString(R.string.reminder_set_description),
        ReminderScheduler.formatTimeWithAmPm(hour, minute, DateFormat.is24HourFormat(getContext())));
    txtPerfectDesc.setText(reminderDesc);
    rbtnPerfectChange.setText(R.string.reminder_change);
    // Re-enables the button that showSaving disabled.
    ViewHelper.setRoundedButtonEnabled(rbtnPerfectChange, true);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_perfect_reminder;
  }

  @Override
  protected void setupViews() {
    pendingAction = "Set and Change Reminder Screen";
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);

    try {
      presenter = PresenterFactory.newPresenter(ReminderPresenter.class, getContext());
      presenter.attachView(this);
      presenter.loadContent();
    } catch (Exception e) {
      // A failure after a state restore is reported generically
      if (savedInstanceState != null) {
        FirebaseCrashlytics.getInstance().recordException(new Throwable("Error while try to restore the app."));
      } else {
        FirebaseCrashlytics.getInstance().recordException(e);
      }
      // The view is still returned after the activity has been asked to finish.
      DeepLinks.finishWithTransition(getActivity());
    }
    return view;
  }

  @OnClick
  public void saveOrUpdateReminderEvent() {
    presenter.changeReminder();
  }

  @Override
  public void showError() {
    // Restores only when showSaving ran first; without this check the description would be set to
    // null and show empty.
    if (descBeforeSaving != null) {
      txtPerfectDesc.setText(descBeforeSaving);
      rbtnPerfectChange.setText(R.string.reminder_change);
      ViewHelper.setRoundedButtonEnabled(rbtnPerfectChange, true);
      // Cleared so that a later error without a new save does not bring back stale text.
      descBeforeSaving = null;
    }
    AlertHelper.showErrorAlert(R.string.reminders_error_message, getActivity());
  }

  @Override
  public void showPicker(int hour, int minute) {
    // The picker starts at the given hour and minute and reports the chosen time to onTimeSet on
    // this fragment.
    TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), R.style.AppThemeDialogTimePicker, this, hour, minute, DateFormat.is24HourFormat(getContext()));
    timePickerDialog.show();
  }

  @Override
  public void showSaving() {
    // Captured before the description is overwritten with the saving message, so showError can put
    // it back.
    descBeforeSaving = txtPerfectDesc.getText();
    ViewHelper.setRoundedButtonEnabled(rbtnPerfectChange, false);
    rbtnPerfectChange.setText(R.string.notifications_button_saving);
    txtPerfectDesc.setText(R.string.notifications_button_saving);
  }

  @Override
  public void onTimeSet(TimePicker view, int hour, int minute) {
    presenter.setReminder(hour, minute);
  }

}
