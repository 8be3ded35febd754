/*
 * Static helpers for the rest of the app: feedback-email and device-attribute building,
 * check-code, email and password validation, subscription and free-trial checks, API error
 * mapping, legacy cookie credential migration, version lookups, URL opening and a one-shot gong
 * sound. Most methods are independent and stateless. Two pieces of static state are shared: the
 * gong player, which is released before each new sound and again when playback completes, and a
 * cached version number that the version comparisons fill in lazily on first use. Errors are sent
 * to Crashlytics rather than thrown, except where noted.
 */
package org.alsanix.app.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.webkit.CookieManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import java.lang.reflect.Field;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLHandshakeException;

import org.alsanix.app.R;
import org.alsanix.app.api.dao.LocalUserDataDao;
import org.alsanix.app.api.error.ErrorList;
import org.alsanix.app.api.entity.local.UserSyncState;
import org.alsanix.app.journal.CommonPreferences;
import org.alsanix.app.journal.PremiumCache;
import org.alsanix.app.sbtapi.database.local.LocalDatabase;
import org.alsanix.app.sbtapi.model.device.DeviceAttributes;
import org.alsanix.app.sbtapi.model.user.Subscription;

import retrofit2.HttpException;

/**
 * Abstract only so it cannot be instantiated; every member is static.
 */
public abstract class AppHelper {

    /**
     * Holds at most one live player; playGong releases any previous one before creating the next,
     * and the completion listener releases it and nulls the field.
     */
    private static MediaPlayer gongPlayer;
    /**
     * Zero means the value has not been computed yet; getVersionNumber fills it on first call and
     * every later call reuses it.
     */
    private static Double appVersionNumber = 0D;

    /**
     * Falls back to a fresh state for the device id when the DAO has no row, so callers never see
     * null.
     */
    public static UserSyncState getSyncStateOrDefault(LocalUserDataDao localUserDataDao, long deviceId) {
        UserSyncState userState = localUserDataDao.getUserData(deviceId);
        if (userState == null) userState = new UserSyncState(deviceId);
        return userState;
    }

    /**
     * The intent is built on the given scheduler, which keeps the database read off the main
     * thread, and then started on the main thread. The disposable goes into the shared
     * AppConstants.disposables so it can be cleared with the others. Errors from building the
     * intent go to reportError; a device without an email app gets an error alert instead.
     */
    public static void sendFeedbackEmail(Activity activity, String title, String subject, long deviceId, Scheduler scheduler) {
        Disposable disposable = Single.fromCallable(() -> {
            Intent sendEmailIntent = new Intent(Intent.ACTION_SENDTO);
            sendEmailIntent.setData(Uri.parse(String.format("mailto:%s", "support@app.example")));
            sendEmailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            String body = activity.getString(R.string.feedback_email_body);
            String app_version = AppHelper.getAppVersion(activity)[0];
            // Takes the VERSION_CODES field at the index equal to the SDK level and uses its name
            // as the OS name.
            Field firstField = Build.VERSION_CODES.class.getFields()[Build.VERSION.SDK_INT];
            String os_name = firstField.getName();
            String os_version = String.valueOf(Build.VERSION.SDK_INT);
            String app_content_version = "280";

            UserSyncState state = AppHelper.getSyncStateOrDefault(LocalDatabase.getInstance().localUserDataDao(), deviceId);
            String content_last_updated = state.getLastContentUpdate();
            String user_content_last_updated = state.getLastUserDataUpdate();
            String user_last_synced = state.getLastSync();

            // The argument order (title, app version, model, OS name, OS version, content version
            // as an integer, then the three sync timestamps) must match the placeholders in the
            // feedback_email_body string, or the body comes out wrong or the format call throws.
            sendEmailIntent.putExtra(Intent.EXTRA_TEXT,
                    Html.fromHtml(String.format(body, title, app_version, Build.MODEL, os_name, os_version, Integer.valueOf(app_content_version),
                            content_last_updated, user_content_last_updated, user_last_synced)));
            return sendEmailIntent;
        })
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sendEmailIntent -> {
                    try {
                        activity.startActivity(sendEmailIntent);
                    } catch (ActivityNotFoundException e) {
                        AlertHelper.showErrorAlert(R.string.error_no_email_app, activity);
                    }
                }, AppHelper::reportError);
        AppConstants.disposables.add(disposable);
    }

    /**
     * Splits a number into ones, tens, hundreds and everything above, lowest first. Example: 12345
     * gives "5", "4", "3", "12". A negative input gives negative digits.
     */
    public static String[] toDigitStrings(long number) {
        String one = String.valueOf(number % 10);
        String ten = String.valueOf(number / 10 % 10);
        String hundred = String.valueOf(number / 100 % 10);
        // everything above the hundreds
        String thousand = String.valueOf(number / 1000);
        return new String[]{one, ten, hundred, thousand};
    }

    /**
     * Must only be called while gongPlayer is non-null.
     */
    private static void releaseGongPlayer() {
        gongPlayer.stop();
        gongPlayer.release();
        gongPlayer = null;
    }

    public static boolean isUnknownHostError(Throwable throwable) {
        return throwable instanceof UnknownHostException;
    }

    /**
     * Combines getAppVersion and ViewHelper.getScreenInfo: index 0 of each is the version name and
     * the screen height, and index 1 is the build code and the density dpi.
     */
    public static DeviceAttributes buildDeviceAttributes(AppCompatActivity activity) {
        String[] versionInfo = getAppVersion(activity);
        String[] screenInfo = ViewHelper.getScreenInfo(activity);
        DeviceAttributes deviceAttributes = new DeviceAttributes();
        deviceAttributes.setAppBuild(versionInfo[1]);
        deviceAttributes.setAppVersion(versionInfo[0]);
        Field firstField = Build.VERSION_CODES.class.getFields()[Build.VERSION.SDK_INT];
        deviceAttributes.setSystemName(firstField.getName());
        deviceAttributes.setSystemVersion(String.valueOf(Build.VERSION.SDK_INT));
        deviceAttributes.setPlatform("Android");
        deviceAttributes.setDeviceName(com.jaredrummler.android.device.DeviceName.getDeviceName());
        deviceAttributes.setDeviceModel(Build.MODEL);
        deviceAttributes.setScreenHeight(screenInfo[0]);
        deviceAttributes.setScreenScale(screenInfo[1]);
        return deviceAttributes;
    }

    /**
     * Reads the code as alternating digits and operators, folding left to right so each pair's
     * result overwrites the following digit. The code is valid when the last character ends up
     * '1'.
     */
    public static boolean isValidCheckCode(String checkCode) {
        boolean result = false;
        if (checkCode == null) return false; // null is not valid
        // remove spaces
        while (checkCode.contains(" "))
            checkCode = checkCode.replace(" ", "");
        StringBuilder checkCodeBuilder = new StringBuilder(checkCode);
        final int CHECK_CODE_LENGTH = checkCodeBuilder.length();
        // evaluate the digit/operator pairs from left to right, storing each result in the next digit
        for (int i = 0; i < CHECK_CODE_LENGTH; i+=2) {
            // Skips the tail when fewer than two characters follow, so the last digit is never
            // read past the end.
            if (i + 1 < CHECK_CODE_LENGTH && i + 2 < CHECK_CODE_LENGTH) {
                if (checkCodeBuilder.charAt(i + 1) == 'A') {
                    // AND
                    if (checkCodeBuilder.charAt(i + 2) != '0' && checkCodeBuilder.charAt(i) != '0') {
                        checkCodeBuilder.setCharAt(i + 2, '1');
                    } else {
                        checkCodeBuilder.setCharAt(i + 2, '0');
                    }
                } else if (checkCodeBuilder.charAt(i + 1) == 'O') {
                    // OR
                    if (checkCodeBuilder.charAt(i + 2) != '1' && checkCodeBuilder.charAt(i) != '1') {
                        checkCodeBuilder.setCharAt(i + 2, '0');
                    } else {
                        checkCodeBuilder.setCharAt(i + 2, '1');
                    }
                } else if (checkCodeBuilder.charAt(i + 2) == checkCodeBuilder.charAt(i)) {
                    // any other operator is XOR
                    checkCodeBuilder.setCharAt(i + 2, '0');
                } else {
                    checkCodeBuilder.setCharAt(i + 2, '1');
                }
            }
        }
        // the code is valid when the final result is 1
        if (CHECK_CODE_LENGTH == 0) return false;
        // With an even length the last character is an operator, so this subtraction is never 1
        // and the code is rejected.
        int digit = (checkCodeBuilder.charAt(CHECK_CODE_LENGTH - 1) - '0');
        if (digit == 1) result = true;
        return result;
    }

    /**
     * Returns {versionName, versionCode as a string}; if the package lookup fails both entries
     * stay null.
     */
    public static String[] getAppVersion(Context context) {
        String[] versionInfo = new String[2];
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionInfo[0] = packageInfo.versionName;
            versionInfo[1] = String.valueOf(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return versionInfo;
    }

    /**
     * Parsing "8.0.2" as a double throws, so the fallback keeps the first two parts and yields
     * 8.0; later calls return the cached 8.0.
     */
    private static Double getVersionNumber() {
        if (appVersionNumber == 0) {
            try {
                appVersionNumber = Double.parseDouble("8.0.2");
            } catch (NumberFormatException ex) {
                String[] parts = "8.0.2".split("\\.");
                appVersionNumber = Double.parseDouble(parts[0] + "." + parts[1]);
            }
        }
        return appVersionNumber;
    }

    public static String createUniqueFragmentTag() {
        return String.format(Locale.getDefault(), "%s %d", "child_fragment", Calendar.getInstance().getTimeInMillis());
    }

    /**
     * Returns 0 unless the error is an HTTP error whose first entry points at either email field
     * with the detail "taken". Any parse or lookup failure, such as an empty errors list or a
     * missing field, is recorded and also yields 0.
     */
    public static int getApiErrorResId(Throwable throwable) {
        int result = 0;
        if (throwable instanceof HttpException) {
            try {
                HttpException exception = (HttpException) throwable;
                ResponseBody responseBody = exception.response().errorBody();
                if (responseBody == null) return result;
                Gson gson = new Gson();
                final ErrorList errorList = gson.fromJson(responseBody.string(), ErrorList.class);
                String whereTheErrorWas = errorList.getErrors().get(0).getSource().getPointer();
                // check that the error is in the email field
                boolean emailErrorFound = "/data/attributes/user.email".equals(whereTheErrorWas) ||
                        "/data/attributes/email".equals(whereTheErrorWas);
                // check that the email error was that the email is already taken
                boolean alreadyTakenFound = "taken".equals(errorList.getErrors().get(0).getDetail().getError());
                if (emailErrorFound && alreadyTakenFound) {
                    return R.string.error_already_taken;
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        return result;
    }

    /**
     * Returns {device id, session token} read from the stored web cookies, or null when there are
     * no cookies or the format does not match.
     */
    public static String[] getLegacyCredentials() {
        String[] credentials = null;
        CookieManager cookieManager = CookieManager.getInstance();
        try {
            // get the cookies
            if (!cookieManager.hasCookies()) return credentials;
            String value = cookieManager.getCookie("https://app.example/");
            if (value == null) return credentials;

            // extract the device guid and the session token
            String[] results = value.split("PLAY_SESSION");
            // Exactly one separator must split the cookie string. The id and token are then cut at
            // fixed lengths (36 and 22 characters) right after their keys.
            if (results.length == 2) {
                String id = results[1].substring("device_guid=".length() + results[1].indexOf("device_guid="), "device_guid=".length() + results[1].indexOf("device_guid=") + 36);
                int tokenStart = "sessionToken=".length() + results[1].indexOf("sessionToken=");
                String token = results[1].substring(tokenStart, tokenStart + 22);
                return new String[]{id, token};
            }
            FirebaseCrashlytics.getInstance().recordException(new Throwable("Migration FAIL - Get legacy data"));
        } finally {
            // Runs on every path, including early returns and a successful extraction, so the
            // legacy cookies are read at most once.
            cookieManager.removeAllCookies(null);
        }
        return credentials;
    }

    /**
     * The GUID persists in preferences under GUID_KEY. Passing newGuid true replaces and stores a
     * fresh random UUID even if one exists.
     */
    public static String getDeviceGuid(Context context, boolean newGuid) {
        CommonPreferences sharedPreferenceManager = new CommonPreferences(context);
        String guid = sharedPreferenceManager.getString("GUID_KEY");
        if (guid == null || newGuid) {
            guid = UUID.randomUUID().toString();
            sharedPreferenceManager.putString("GUID_KEY", guid);
        }
        return guid;
    }

    public static int getAppVersionCode(Context context) {
        // -1 signals that the package lookup failed.
        int code = -1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            code = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return code;
    }

    /**
     * Null subscriptions and unparseable expiry dates count as inactive. The expiry instant itself
     * still counts as active.
     */
    public static boolean isSubscriptionActive(Subscription subscription) {
        if (subscription == null) return false;
        Date expire = DateUtils.parseDateTime(subscription.getExpiryDate());
        if (expire == null) return false;
        boolean isActive = false;
        Date today = new Date();
        if (expire.getTime() >= today.getTime()) {
            isActive = true;
        }
        return isActive;
    }

    public static boolean isCurrentSubscriptionActive(PremiumCache premiumCache) {
        Subscription subscription = premiumCache.load();
        return isSubscriptionActive(subscription);
    }

    public static boolean isInFreeTrial(Subscription subscription) {
        // No end date means no trial; the start date is optional.
        if (subscription == null || subscription.getFreeTrialEndsAt() == null) return false;
        Date freeTrialStartsAt = null;
        if (subscription.getFreeTrialStartsAt() != null)
            freeTrialStartsAt = DateUtils.parseDate(subscription.getFreeTrialStartsAt());
        Date freeTrialEndsAt = DateUtils.parseDate(subscription.getFreeTrialEndsAt());
        // Adding a day means the trial still counts for a full day after the parsed end date. When
        // a start is present it is exclusive, so the exact start instant does not count.
        Date modifiedDate = org.apache.commons.lang3.time.DateUtils.addDays(freeTrialEndsAt, 1);
        Date today = new Date();
        if (freeTrialStartsAt != null) {
            return today.before(modifiedDate) && today.after(freeTrialStartsAt);
        } else {
            return today.before(modifiedDate);
        }
    }

    /**
     * Compares against the cached 8.0. For example, isVersionAtLeast(8.0) and isVersionAtMost(8.0)
     * are both true.
     */
    public static Boolean isVersionAtLeast(Double leastVersion) {
        appVersionNumber = AppHelper.getVersionNumber();
        return appVersionNumber >= leastVersion;
    }

    public static Boolean isVersionAtMost(Double mostVersion) {
        appVersionNumber = AppHelper.getVersionNumber();
        return appVersionNumber <= mostVersion;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // A connecting network counts as connected; no active network or no
            // ConnectivityManager gives false.
            return netInfo != null && netInfo.isConnectedOrConnecting();
        }
        return false;
    }

    public static boolean isValidEmail(String email) {
        if (email == null || email.trim().length() == 0) return false;

        Pattern pattern;
        Matcher matcher;
        final String EMAIL_PATTERN = "^[\\w.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
        pattern = Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    public static boolean isValidPassword(String password) {
        // Length is measured after trimming, so "  abc  " is rejected.
        return password != null && password.trim().length() >= 6;
    }

    /**
     * Network-level failures (unknown host, timeouts, socket and TLS handshake errors) and null
     * are dropped so only other errors reach Crashlytics.
     */
    public static void reportError(Throwable throwable) {
        if (throwable != null && !(throwable instanceof UnknownHostException) && !(throwable instanceof SocketTimeoutException)
                && !(throwable instanceof SocketException) && !(throwable instanceof SSLHandshakeException)) {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        }
    }

    /**
     * The replacement is added with the same range and flags before the original is removed, so
     * the text keeps its link styling span boundaries.
     */
    public static void replaceUrlSpan(SpannableStringBuilder ssb, URLSpan span, ClickableSpan replace) {
        int spanStart = ssb.getSpanStart(span);
        int spanEnd = ssb.getSpanEnd(span);
        int spanFlags = ssb.getSpanFlags(span);
        ssb.setSpan(replace, spanStart, spanEnd, spanFlags);
        ssb.removeSpan(span);
    }

    public static void openUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // No history keeps the browser activity off the back stack; multiple task plus new
        // document opens it as its own separate task.
        int intentFlags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        intent.addFlags(intentFlags);
        context.startActivity(intent);
    }

    /**
     * Any failure while creating or starting the player is recorded with its message and the sound
     * is skipped.
     */
    public static void playGong(Context context) {
        try {
            if (gongPlayer != null) releaseGongPlayer();
            gongPlayer = MediaPlayer.create(context, R.raw.sound_small_bowl);
            gongPlayer.setOnCompletionListener(player -> releaseGongPlayer());
            gongPlayer.start();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(new Throwable(String.format("Error while play gong. Cause: %s", e.getMessage())));
        }
    }
}
