/*
 * Turns an incoming broadcast into a reminder notification, but only while the app is not in the
 * foreground; tapping the notification opens the splash activity.
 */
package org.alsanix.app.common.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.alsanix.app.R;
import org.alsanix.app.SBTApplication;
import org.alsanix.app.view.activity.splash.SplashActivity;

@SuppressWarnings("deprecation")
public class ReminderReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (!SBTApplication.isInForeground()) {

            Notification.Builder notificationBuilder = new Notification.Builder(context);

            // Builds a one-character string from code point 0x2764, the heart sign, which fills
            // the placeholder in the reminder message.
            String heart = new String(Character.toChars(0x2764));
            notificationBuilder.setContentTitle(context.getString(R.string.app_name));
            notificationBuilder.setContentText(
                    String.format(context.getString(R.string.notifications_reminder_message), heart));
            notificationBuilder.setOngoing(false);
            notificationBuilder.setPriority(Notification.PRIORITY_DEFAULT);

            notificationBuilder.setSmallIcon(R.drawable.ic_notification);

            notificationBuilder.setAutoCancel(true);

            Intent mainIntent = new Intent(context, SplashActivity.class);
            // Brings an existing splash activity to the front instead of stacking a new one.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent across reminders
            // and updates it in place.
            PendingIntent TapResultIntent = PendingIntent.getActivity(context, 0, mainIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(TapResultIntent);

            Notification notification = notificationBuilder.build();

            // Defaults are added after build, so vibration and sound are switched on directly on
            // the built notification.
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            notification.defaults |= Notification.DEFAULT_SOUND;

            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            assert notificationManager != null;
            // A fixed id means a new reminder replaces any earlier one still shown instead of
            // stacking.
            notificationManager.notify(555, notification);

        }

    }

}
