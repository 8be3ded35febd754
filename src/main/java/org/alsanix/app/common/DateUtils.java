/*
 * Formats and parses the date strings the app sends, stores and shows. Sent forms are built with a
 * new SimpleDateFormat on each call in Locale.US, so digits stay ASCII and no formatter is shared
 * between threads. Every parse method goes through one parser that tries a fixed list of patterns
 * in order and returns null when none fits. The long, short, time-only and day-and-time forms use
 * the device's locale.
 */
package org.alsanix.app.common;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/** Dates as the app sends, stores and shows them. */
public final class DateUtils {

    public enum TimeOfDay {
        MORNING, DAY, NIGHT
    }

    // The forms dates arrive in, most precise first
    private static final String[] PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd"};

    private DateUtils() {
    }

    private static String format(String pattern, TimeZone zone, Date date) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(zone);
        return format.format(date);
    }

    /**
     * Order matters because SimpleDateFormat.parse reads only a leading part of the text: tried
     * first, "yyyy-MM-dd" would accept a full timestamp and drop its time.
     */
    private static Date parse(String value) {
        if (value == null) {
            return null;
        }
        for (String pattern : PATTERNS) {
            try {
                // A fresh formatter with no zone set, so text without an offset is read in the
                // device's default zone.
                return new SimpleDateFormat(pattern, Locale.US).parse(value);
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return null;
    }

    /** Now, in UTC with milliseconds: the session and meditation times. */
    public static String nowIsoWithMillis() {
        return formatTimestamp(System.currentTimeMillis());
    }

    /** Now, in local time with its offset. */
    public static String nowIsoWithOffset() {
        return format("yyyy-MM-dd'T'HH:mm:ssXXX", TimeZone.getDefault(), new Date());
    }

    /** Now, in local time without a zone. */
    public static String nowIsoLocal() {
        return format("yyyy-MM-dd'T'HH:mm:ss", TimeZone.getDefault(), new Date());
    }

    public static String formatTimestamp(long millis) {
        // The 'Z' is written as literal text, which is right only because the zone is set to UTC
        // here.
        return format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", TimeZone.getTimeZone("UTC"), new Date(millis));
    }

    public static String formatDate(long millis) {
        // Same form as formatTimestamp, without the milliseconds.
        return format("yyyy-MM-dd'T'HH:mm:ss'Z'", TimeZone.getTimeZone("UTC"), new Date(millis));
    }

    public static long addDays(long millis, int days) {
        // Adds whole 24-hour spans, so 2 days adds 172800000 ms; a day that crosses a
        // daylight-saving change is not adjusted.
        return millis + TimeUnit.DAYS.toMillis(days);
    }

    /**
     * All of these named parsers accept any of the PATTERNS forms alike; the name does not limit
     * the format.
     */
    public static Date parseApiDate(String value) {
        return parse(value);
    }

    public static Date parseDate(String value) {
        return parse(value);
    }

    public static Date parseDateTime(String value) {
        return parse(value);
    }

    public static Date parseIsoWithMillis(String value) {
        return parse(value);
    }

    public static Date parseMinuteDate(String value) {
        return parse(value);
    }

    /** Orders two date strings; one that can't be read comes first. */
    public static int compareDates(String first, String second) {
        Date a = parse(first);
        Date b = parse(second);
        if (a == null || b == null) {
            // Two unreadable strings count as equal; otherwise the unreadable one sorts first, so
            // (unreadable, valid) gives -1.
            return a == b ? 0 : a == null ? -1 : 1;
        }
        return a.compareTo(b);
    }

    public static String formatFullDate(Date date) {
        // A null date gives null here, while the display forms below give an empty string.
        return date == null ? null : format("yyyy-MM-dd", TimeZone.getDefault(), date);
    }

    public static String formatLongDate(Date date) {
        return date == null ? "" : DateFormat.getDateInstance(DateFormat.LONG).format(date);
    }

    public static String formatShortDate(Date date) {
        return date == null ? "" : DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
    }

    public static String formatTimeOnly(Date date) {
        return date == null ? "" : DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
    }

    public static String formatDayAndTime(Date date) {
        // Needs a non-null date; day and month names follow the device's locale.
        return new SimpleDateFormat("EEEE, MMM d, h:mm a", Locale.getDefault()).format(date);
    }

    /** A length of time as minutes and seconds, e.g. 05:00. */
    public static String formatDuration(long millis) {
        // Counts whole seconds only, and minutes are not wrapped into hours, so 3725000 ms gives
        // 62:05.
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** A length of time as hours, minutes and seconds, e.g. 1:05:00. */
    public static String formatHms(long millis) {
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);
        // Hours are not zero-padded, so 3725000 ms gives 1:02:05.
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static String currentTimeZoneName() {
        // Returns the zone's ID, such as Europe/Paris, not a display name.
        return TimeZone.getDefault().getID();
    }

    /**
     * Reads the local hour: 5 to 11 is morning, 12 to 17 is day, and 18 through 4 is night.
     */
    public static TimeOfDay currentTimeOfDay() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour >= 5 && hour < 12) {
            return TimeOfDay.MORNING;
        } else if (hour >= 12 && hour < 18) {
            return TimeOfDay.DAY;
        }
        return TimeOfDay.NIGHT;
    }
}
