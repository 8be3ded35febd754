/*
 * Shows a reminder notification each time its broadcast arrives. Tapping the notification opens
 * SplashActivity. The text is the app name plus a formatted message with a heart emoji. On Android
 * O and later it first creates the channel the notification is built for. A fixed notification id
 * means a new reminder replaces the one already shown.
 */
package org.alsanix.app.common.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.alsanix.app.R;
import org.alsanix.app.view.activity.splash.SplashActivity;

public class ReminderReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The channel id here must match the one created below, or the notification has no channel
        // to post to on Android O and later.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "notification_channel");
        // Turns the code point into a one-character Java string.
        String heartEmoji = new String(Character.toChars(0x2764));
        mBuilder.setContentTitle(context.getString(R.string.app_name));
        // The resource string is used as a format string, with the emoji as its only argument.
        mBuilder.setContentText(String.format(context.getString(R.string.notifications_reminder_message), heartEmoji));
        mBuilder.setOngoing(false);
        // 0 is NotificationCompat.PRIORITY_DEFAULT.
        mBuilder.setPriority(0);
        mBuilder.setSmallIcon(R.drawable.ic_notification);
        mBuilder.setAutoCancel(true);

        Intent resultIntent = new Intent(context, SplashActivity.class);
        // Brings an existing SplashActivity to the front instead of starting another copy on top
        // of the task.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // Request code 0 and FLAG_UPDATE_CURRENT make every reminder reuse and update the same
        // PendingIntent.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder.setContentIntent(resultPendingIntent);
        Notification notification = mBuilder.build();

        // These defaults only apply on releases before O. On O and later the channel settings
        // decide sound and vibration.
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_SOUND;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26. The channel has to exist before notify
        // below, so this block comes first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("notification_channel", context.getString(R.string.app_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            // On O and later this silences the channel, even though the notification asks for the
            // default sound.
            notificationChannel.setSound(null, null);
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager == null) {
                FirebaseCrashlytics.getInstance().recordException(new Throwable("NotificationManager NULL when try to create the media controls!"));
            }
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        // Id 555 is fixed, so each new reminder replaces the previous one in the shade.
        notificationManager.notify(555, notification);
        Log.d("Reminder", "Triggered. Created.");
    }
}
