/*
 * Arms and cancels one daily repeating alarm that broadcasts to ReminderReceiver, and formats and
 * parses reminder times as 'HH:mm' text. create wraps a context. scheduleDaily and
 * scheduleFromTimeString arm the alarm, and cancel removes it; both build the same PendingIntent,
 * so they always refer to one alarm.
 */
package org.alsanix.app.common.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.alsanix.app.common.receiver.ReminderReceiver;
import org.alsanix.app.journal.CommonPreferences;

public class ReminderScheduler {
    private Context context;
    private CommonPreferences preferences;

    /**
     * Zero-padded 24-hour text: 9 and 5 give '09:05'. parseTime reverses it.
     */
    public static String formatTime(int hourOfDay, int min) {
        return String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, min);
    }

    /**
     * Round-trips through a Date to get 12-hour text, such as '09:05 PM' for 21 and 5 in an
     * English locale. On a parse failure the 24-hour string is returned.
     */
    public static String formatTimeWithAmPm(int hourOfDay, int min, boolean is24HourFormat) {
        String time = formatTime(hourOfDay, min);
        if (!is24HourFormat) {
            SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm", Locale.getDefault());
            SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            try {
                Date _24HourDt = _24HourSDF.parse(time);
                time = _12HourSDF.format(_24HourDt);
            } catch (ParseException e) {
            }
        }
        return time;
    }

    /**
     * Expects 'H:M' text. Null maps to {-1, -1}, which scheduleDaily treats as no time and skips.
     * Text without a colon, or with non-digits, throws.
     */
    public static int[] parseTime(String time) {
        if (time != null) {
            String[] split = time.split(":");
            return new int[]{
                    Integer.valueOf(split[0]),
                    Integer.valueOf(split[1])
            };
        } else {
            return new int[]{-1, -1};
        }
    }

    private ReminderScheduler(Context context) {
        this.context = context;
        preferences = new CommonPreferences(context);
    }

    public static ReminderScheduler create(Context context) {
        return new ReminderScheduler(context);
    }

    /**
     * Only hour and minute are set, so seconds and milliseconds carry over from now. Example: at
     * 08:59:10 a 09:00 target is 50 seconds away, under the two-minute margin, so the first alarm
     * is tomorrow at 09:00:10.
     */
    public ReminderScheduler scheduleDaily(int hourOfDay, int minute) {
        if (hourOfDay != -1 && minute != -1) {
            //set calendar
            Calendar current = Calendar.getInstance();
            current.setTimeInMillis(System.currentTimeMillis());

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            long diffSeconds = (calendar.getTimeInMillis() - current.getTimeInMillis()) / 1000;
            if (diffSeconds < 60 * 2) {
                //already passed or less than two minutes away, start the next day
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }

            AlarmManager alarm = (AlarmManager) context
                    .getSystemService(Context.ALARM_SERVICE);
            // Setting the alarm again with the same PendingIntent replaces any alarm already set
            // with it.
            alarm.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, createPendingIntent());
        }

        return this;
    }

    public void scheduleFromTimeString(String time) {
        int[] hourMin = parseTime(time);
        scheduleDaily(hourMin[0], hourMin[1]);
    }

    private PendingIntent createPendingIntent() {
        Intent receiver = new Intent(context, ReminderReceiver.class);
        // Request code 0 and an identical intent yield the same PendingIntent each time, which is
        // what lets cancel match the scheduled alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, receiver, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    /**
     * Cancels the alarm, sets both flags and clears the stored reminder time. It arms nothing, so
     * a later scheduleDaily call is needed.
     */
    public ReminderScheduler enable() {
        cancel();
        preferences.putBoolean("NOTIFICATIONS_ENABLED", true);
        preferences.putBoolean("NEWS_NOTIFICATIONS", true);
        preferences.putString("REMINDER_NOTIFICATIONS", null);
        return this;
    }

    public ReminderScheduler cancel() {
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(createPendingIntent());
        return this;
    }
}
