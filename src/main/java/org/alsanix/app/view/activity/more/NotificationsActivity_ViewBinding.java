/*
 * Binds the notifications screen's views to NotificationsActivity's fields and wires the reminder
 * change button's click to saveOrUpdateReminderEvent. The superclass binding runs first, then each
 * view is looked up in source by id and must exist with the expected type.
 */
package org.alsanix.app.view.activity.more;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import org.alsanix.app.R;
import org.alsanix.app.sbtviews.RoundedButton;
import org.alsanix.app.view.activity.AbstractToolbarActivity_ViewBinding;

public class NotificationsActivity_ViewBinding extends AbstractToolbarActivity_ViewBinding {
  private NotificationsActivity target4;

  private View view2;

  public NotificationsActivity_ViewBinding(NotificationsActivity target,
      View source) {
    super(target, source);

    this.target4 = target;

    // findRequiredViewAsType throws if the id is missing from source or if the view is not of the
    // given class, and the message names the field.
    target.swNotificationsEnable = Utils.findRequiredViewAsType(source, R.id.sw_notifications_enable, "field 'swNotificationsEnable'", Switch.class);
    target.swNotificationsReminder = Utils.findRequiredViewAsType(source, R.id.sw_notifications_reminder, "field 'swNotificationsReminder'", Switch.class);
    target.swNotificationsNews = Utils.findRequiredViewAsType(source, R.id.sw_notifications_news, "field 'swNotificationsNews'", Switch.class);
    target.cvNotificationsOptions = Utils.findRequiredViewAsType(source, R.id.cv_notifications_options, "field 'cvNotificationsOptions'", CardView.class);
    target.flNotificationsReminder = Utils.findRequiredViewAsType(source, R.id.fl_notifications_reminder, "field 'flNotificationsReminder'", FrameLayout.class);
    target.txtNotificationsReminder = Utils.findRequiredViewAsType(source, R.id.txt_notification_reminder_desc, "field 'txtNotificationsReminder'", TextView.class);
    // Looked up once and used both for the field and for the click listener; the description names
    // both uses, so a failure reports each of them.
    View view = Utils.findRequiredView(source, R.id.rb_notifications_reminder_change, "field 'rbNotificationsReminderChange' and method 'saveOrUpdateReminderEvent'");
    target.rbNotificationsReminderChange = Utils.castView(view, R.id.rb_notifications_reminder_change, "field 'rbNotificationsReminderChange'", RoundedButton.class);
    view2 = view;
    // The debouncing listener ignores further clicks until the current one has been handled and
    // clicks are re-enabled on the next main-loop pass.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.saveOrUpdateReminderEvent();
      }
    });
    target.pbNotificationsReminder = Utils.findRequiredViewAsType(source, R.id.pb_notifications_reminder, "field 'pbNotificationsReminder'", AVLoadingIndicatorView.class);
    target.pbNotificationsProgress = Utils.findRequiredViewAsType(source, R.id.pb_notifications_progress, "field 'pbNotificationsProgress'", AVLoadingIndicatorView.class);
    target.pbNotificationsNews = Utils.findRequiredViewAsType(source, R.id.pb_notifications_news, "field 'pbNotificationsNews'", AVLoadingIndicatorView.class);
  }

}
