/*
 * Lets the user toggle notifications, reminders and news, and pick a reminder time, while a
 * ReminderActions presenter does the work. onCreate builds and attaches the presenter and asks it
 * to load. The presenter answers through updateUI and then loadFinished, and only after that do
 * the switches report changes back to it. Toggling the enable or news switch shows a spinner in
 * the switch's place until the presenter replies with fresh state or an error. The time picker
 * sends the chosen time back through onTimeSet.
 */
package org.alsanix.app.view.activity.more;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.cardview.widget.CardView;

import app.timepicker.TimePickerDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.wang.avi.AVLoadingIndicatorView;

import org.alsanix.app.R;
import org.alsanix.app.common.AlertHelper;
import org.alsanix.app.common.ViewHelper;
import org.alsanix.app.common.util.ReminderScheduler;
import org.alsanix.app.mvp.PresenterFactory;
import org.alsanix.app.settings.ReminderActions;
import org.alsanix.app.settings.ReminderView;
import org.alsanix.app.sbtviews.RoundedButton;
import org.alsanix.app.view.activity.AbstractToolbarActivity;

public class NotificationsActivity extends AbstractToolbarActivity
        implements ReminderView, CompoundButton.OnCheckedChangeListener, TimePickerDialog.OnTimeSetListener {

    @BindView(R.id.fl_notifications_reminder)
    FrameLayout flNotificationsReminder;
    @BindView(R.id.sw_notifications_news)
    Switch swNotificationsNews;
    @BindView(R.id.sw_notifications_reminder)
    Switch swNotificationsReminder;
    @BindView(R.id.sw_notifications_enable)
    Switch swNotificationsEnable;
    @BindView(R.id.rb_notifications_reminder_change)
    RoundedButton rbNotificationsReminderChange;
    @BindView(R.id.cv_notifications_options)
    CardView cvNotificationsOptions;
    @BindView(R.id.txt_notification_reminder_desc)
    TextView txtNotificationsReminder;
    @BindView(R.id.pb_notifications_reminder)
    AVLoadingIndicatorView pbNotificationsReminder;
    @BindView(R.id.pb_notifications_news)
    AVLoadingIndicatorView pbNotificationsNews;
    @BindView(R.id.pb_notifications_progress)
    AVLoadingIndicatorView pbNotificationsProgress;

    /**
     * Stays null if creation in onCreate fails; onDestroy checks for that before detaching.
     */
    ReminderActions presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        try {
            presenter = (ReminderActions)
                    PresenterFactory.newPresenter(ReminderActions.class, this);
            presenter.attachView(this);
            presenter.loadContent();
        } catch (Exception e) {
            // When the activity is being recreated from saved state, a generic restore error is
            // recorded instead of the caught exception.
            if (savedInstanceState != null) {
                FirebaseCrashlytics.getInstance().recordException(
                        new Throwable("Error while try to restore the app."));
            } else {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            // Calls the inherited logout after a failed setup; execution then continues and still
            // sets the toolbar title below.
            logout();
        }
        showTitleResWithBack(R.string.notifications_toolbar_title, false);
    }

    @Override
    protected void initViews() {
        pendingRoute = "Manage Notifications Screen";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void updateUI(boolean enabled, boolean reminder, int hour, int minute, boolean news) {
        // Routed through runOnUiThread so that the widget changes run on the main thread,
        // whichever thread the presenter calls from.
        runOnUiThread(() -> applyState(enabled, reminder, hour, minute, news));
    }

    /**
     * Puts the enable switch back in place of its spinner and shows the options card only when
     * enabled. It shows the reminder row with its time only when reminder is true; otherwise hour
     * and minute are ignored.
     */
    private void applyState(boolean enabled, boolean reminder, int hour, int minute, boolean news) {
        if (enabled) {
            swNotificationsEnable.setChecked(true);
            cvNotificationsOptions.setVisibility(View.VISIBLE);
        } else {
            swNotificationsEnable.setChecked(false);
            cvNotificationsOptions.setVisibility(View.GONE);
        }
        swNotificationsEnable.setVisibility(View.VISIBLE);
        pbNotificationsProgress.setVisibility(View.GONE);

        if (reminder) {
            showReminders();
            updateReminder(hour, minute);
        } else {
            hideReminders();
        }

        updateNews(news);
    }

    @Override
    public void loadFinished() {
        // Listeners are attached only now, so the setChecked calls made while applying the loaded
        // state do not bounce back to the presenter. After this point, every setChecked on these
        // switches reaches onCheckedChanged, including the calls in showReminders, hideReminders
        // and updateNews.
        runOnUiThread(this::bindSwitchListeners);
    }

    private void bindSwitchListeners() {
        swNotificationsNews.setOnCheckedChangeListener(this);
        swNotificationsReminder.setOnCheckedChangeListener(this);
        swNotificationsEnable.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Dispatches on the view id. The enable and news switches swap themselves for a spinner
        // while the presenter works, whereas the reminder switch shows no progress here.
        if (buttonView.getId() == R.id.sw_notifications_enable) {
            swNotificationsEnable.setVisibility(View.GONE);
            pbNotificationsProgress.setVisibility(View.VISIBLE);
            if (isChecked) {
                presenter.enableNotifications();
            } else {
                presenter.disableNotifications();
            }
        } else if (buttonView.getId() == R.id.sw_notifications_reminder) {
            if (isChecked) {
                presenter.enableReminders();
            } else {
                presenter.disableReminders();
            }
        } else if (buttonView.getId() == R.id.sw_notifications_news) {
            swNotificationsNews.setVisibility(View.GONE);
            pbNotificationsNews.setVisibility(View.VISIBLE);
            if (isChecked) {
                presenter.enableNews();
            } else {
                presenter.disableNews();
            }
        }
    }

    @Override
    public void showReminders() {
        swNotificationsReminder.setChecked(true);
        flNotificationsReminder.setVisibility(View.VISIBLE);
        rbNotificationsReminderChange.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideReminders() {
        // Clears the description and hides it as INVISIBLE, which keeps its layout space, while
        // the row, button and spinner are removed with GONE.
        swNotificationsReminder.setChecked(false);
        flNotificationsReminder.setVisibility(View.GONE);
        rbNotificationsReminderChange.setVisibility(View.GONE);
        txtNotificationsReminder.setVisibility(View.INVISIBLE);
        pbNotificationsReminder.setVisibility(View.GONE);
        txtNotificationsReminder.setText("");
    }

    @Override
    public void updateNews(boolean enabled) {
        swNotificationsNews.setChecked(enabled);
        swNotificationsNews.setVisibility(View.VISIBLE);
        pbNotificationsNews.setVisibility(View.GONE);
    }

    @Override
    public void updateReminder(int hour, int minute) {
        // Re-enables the change button and restores its label after showSaving disabled it.
        ViewHelper.setRoundedButtonEnabled(rbNotificationsReminderChange, true);
        rbNotificationsReminderChange.setText(R.string.reminder_change);
        // The time is formatted using the device's 24-hour preference and then substituted into
        // the reminder description's format placeholder.
        String text = String.format(getString(R.string.reminder_set_description),
                ReminderScheduler.formatTimeWithAmPm(hour, minute, DateFormat.is24HourFormat(this)));
        txtNotificationsReminder.setText(text);
        txtNotificationsReminder.setVisibility(View.VISIBLE);
        pbNotificationsReminder.setVisibility(View.GONE);
    }

    @Override
    public void showPicker(int hour, int minute) {
        // This activity is passed as the listener, so the chosen time arrives in onTimeSet.
        new TimePickerDialog(this, R.style.AppThemeDialogTimePicker, this, hour, minute,
                DateFormat.is24HourFormat(this)).show();
    }

    @OnClick
    public void saveOrUpdateReminderEvent() {
        // Wired to the reminder change button's click by the view binding.
        presenter.changeReminder();
    }

    @Override
    public void showError() {
        // The indicator reset goes through runOnUiThread, while the alert call below runs directly
        // on the calling thread.
        runOnUiThread(this::hideProgressIndicators);
        AlertHelper.showErrorAlertText(getString(R.string.default_error_message), this);
    }

    /**
     * Puts both toggling switches back in place of their spinners so that the user can try again
     * after an error.
     */
    private void hideProgressIndicators() {
        swNotificationsEnable.setVisibility(View.VISIBLE);
        pbNotificationsProgress.setVisibility(View.GONE);
        swNotificationsNews.setVisibility(View.VISIBLE);
        pbNotificationsNews.setVisibility(View.GONE);
    }

    @Override
    public void showSaving() {
        // Disables the change button and swaps the description for a spinner until updateReminder
        // restores them.
        ViewHelper.setRoundedButtonEnabled(rbNotificationsReminderChange, false);
        rbNotificationsReminderChange.setText(R.string.notifications_button_saving);
        txtNotificationsReminder.setVisibility(View.INVISIBLE);
        pbNotificationsReminder.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        // Passes the picked time straight to the presenter without changing any view here.
        presenter.setReminder(hour, minute);
    }
}
