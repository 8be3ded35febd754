/*
 * Fans each analytics call out to the tracking SDKs the app uses: Firebase Analytics and
 * Crashlytics, Braze (Appboy), Amplitude, AppsFlyer and the Facebook SDK. Most public log methods
 * end in logEvent2, which sends the same name and key/value pairs through logFirebaseEvent and
 * logBrazeEvent and then notifies a ModularContentManager trigger. User profile data goes through
 * setUserAttribute, which writes whitelisted keys to Firebase and every key to Braze. A
 * process-wide instance is built by initialize and read back with getInstance, so initialize must
 * run first. Counters kept in CommonPreferences make the "3rd" and first check-in events fire once
 * per stored counter.
 */
package org.alsanix.app.common.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;
import com.amplitude.api.Identify;
import com.android.billingclient.api.SkuDetails;
import com.appboy.Appboy;
import com.appboy.AppboyLifecycleCallbackListener;
import com.appboy.configuration.AppboyConfig;
import com.appboy.enums.Gender;
import com.appboy.models.outgoing.AppboyProperties;
import com.appboy.support.AppboyLogger;
import com.appboy.ui.inappmessage.AppboyInAppMessageManager;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.facebook.CallbackManager;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.alsanix.app.R;
import org.alsanix.app.common.AppConstants;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.DateUtils;
import org.alsanix.app.common.TrialPeriodFormatter;
import org.alsanix.app.journal.CommonPreferences;
import org.alsanix.app.model.FilterValues;
import org.alsanix.app.model.TimerOptions;
import org.alsanix.app.sbtapi.model.content.PracticeType;
import org.alsanix.app.sbtapi.model.content.Presenter;
import org.alsanix.app.sbtapi.model.user.Subscription;
import org.alsanix.app.sbtapi.model.user.UserAttributes2;
import org.alsanix.app.view.activity.splash.SplashActivity;

/**
 * Singleton holder for the tracking calls; its constructor is private, so the only way in is
 * initialize followed by getInstance.
 */
public class AnalyticsTracker {
    private final String tag = AnalyticsTracker.class.getSimpleName();
    /**
     * Receives a trigger from logEvent2 for every event sent through it, carrying the event name
     * and that call's boolean flag.
     */
    private ModularContentManager sessionManager;
    /**
     * Public and mutable: callers set it before a purchase, and logPurchase2 and logSubscribed
     * pass it to logEvent2 and use it to build the "Premium Flow Origin" value.
     */
    public boolean isPremiumFlow = false;
    /**
     * Stays null until initialize runs, so getInstance returns null before that.
     */
    private static AnalyticsTracker instance;

    /**
     * Facebook CallbackManager, created lazily and shared through getAnalyticsInstance; it is
     * separate from the per-application instance.
     */
    private static CallbackManager analyticsInstance;
    private Application application;
    /**
     * Persists the check-in, activity and session counters read by the "3rd" event logic and by
     * getCounterFlag, so their values survive restarts.
     */
    private CommonPreferences prefs;
    /**
     * Despite the name this is a Facebook AppEventsLogger; logFirstCheckin is the only method that
     * uses it.
     */
    private AppEventsLogger firebaseLogger;

    private AnalyticsTracker(Application application) {
        this.application = application;
        prefs = new CommonPreferences(application);
        sessionManager = ModularContentManager.create(application);
        firebaseLogger = AppEventsLogger.newLogger(application);
    }

    /**
     * Firebase gets the value only if the name is on its whitelist, while Braze always gets it:
     * five names map to built-in profile fields and return early, and all others become custom
     * attributes typed by the value's runtime class.
     */
    private void setUserAttribute(String firebaseAttr, Object value) {
        setFirebaseUserAttribute(firebaseAttr, value);

        if (setAppboyUserField(firebaseAttr, value)) {
            return;
        }

        if (value instanceof Integer) {
            Appboy.getInstance(application).getCurrentUser().setCustomUserAttribute(firebaseAttr, (Integer) value);
        } else if (value instanceof Float) {
            Appboy.getInstance(application).getCurrentUser().setCustomUserAttribute(firebaseAttr, (Float) value);
        } else if (value instanceof Double) {
            Appboy.getInstance(application).getCurrentUser().setCustomUserAttribute(firebaseAttr, (Double) value);
        } else if (value instanceof Long) {
            Appboy.getInstance(application).getCurrentUser().setCustomUserAttribute(firebaseAttr, (Long) value);
        } else if (value instanceof Boolean) {
            Appboy.getInstance(application).getCurrentUser().setCustomUserAttribute(firebaseAttr, (Boolean) value);
        } else {
            Appboy.getInstance(application).getCurrentUser().setCustomUserAttribute(firebaseAttr, (String) value);
        }
    }

    /**
     * Rewrites a label into a key-safe form, e.g. "Free / Premium" becomes "Free___Premium", then
     * "Free_Premium" once the repeated underscores are collapsed. A null key throws inside the
     * try, gets recorded to Crashlytics, and makes the method return null, which callers treat as
     * "skip this key".
     */
    private String sanitizeKey(String key, boolean truncate) {
        try {
            key = key.replaceAll("[-() /']", "_");
            // Looping collapses runs of any length, since one replace of "__" on "____" still
            // leaves "__".
            while (key.contains("__")) {
                key = key.replace("__", "_");
            }
            // Applied after the underscore pass, so "3rd Pre-Checkin Completed" ends up as
            // "Third_Pre_Checkin_Completed".
            key = key.replaceAll("3rd", "Third");
            // Only event and parameter names ask for truncation; screen names and user-property
            // names pass false and keep their full length here.
            if (key.length() > 40 && truncate) {
                key = key.substring(0, 40);
            }
            return key;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(new Throwable(String.format("Failed to prepare Firebase value. VALUE %s", key)));
            return null;
        }
    }

    /**
     * Returns true when the attribute is one of Braze's built-in user fields, so setUserAttribute
     * skips writing it again as a custom attribute. Each matched value is cast to String.
     */
    private boolean setAppboyUserField(String attr, Object value) {
        if ("Gender".equals(attr)) {
            Appboy.getInstance(application).getCurrentUser().setGender(toGender((String) value));
            return true;
        }
        if ("First Name".equals(attr)) {
            Appboy.getInstance(application).getCurrentUser().setFirstName((String) value);
            return true;
        }
        if ("Last Name".equals(attr)) {
            Appboy.getInstance(application).getCurrentUser().setLastName((String) value);
            return true;
        }
        if ("Email".equals(attr)) {
            Appboy.getInstance(application).getCurrentUser().setEmail((String) value);
            return true;
        }
        if ("Device Language".equals(attr)) {
            Appboy.getInstance(application).getCurrentUser().setLanguage((String) value);
            return true;
        }
        return false;
    }

    /**
     * Adds the current bottom-tab title as "Source". It is called after the caller's pairs are
     * added, so it replaces any "Source" pair already in the Bundle.
     */
    private void addSourceToBundle(Bundle bundle) {
        bundle.putString("Source", getCurrentTabTitle());
    }

    private void addSourceToProperties(AppboyProperties properties) {
        properties.addProperty("Source", getCurrentTabTitle());
    }

    public static AnalyticsTracker getInstance() {
        return instance;
    }

    /**
     * Takes the labels made by getGenderLabel: "Undefined" and any other unmatched text fall to
     * UNKNOWN, and a null argument would throw in the string switch.
     */
    private Gender toGender(String gender) {
        switch (gender) {
            case "Male":
                return Gender.MALE;
            case "Female":
                return Gender.FEMALE;
            case "Infinity":
                return Gender.OTHER;
            default:
                return Gender.UNKNOWN;
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one CallbackManager.
     */
    public static synchronized CallbackManager getAnalyticsInstance() {
        if (analyticsInstance == null) {
            analyticsInstance = CallbackManager.Factory.create();
        }
        return analyticsInstance;
    }

    /**
     * The negative values -1 and -2 mark the halfway and start-and-end chime modes and get
     * localized labels; any other value is shown as its number, e.g. 3 gives "3".
     */
    public static String getIntervalLabel(
        int intervalRepetition, Context context) {
        String label = String.valueOf(intervalRepetition);

        if (intervalRepetition == -1) {
            label = context.getString(R.string.tb_halfway);
        } else if (intervalRepetition == -2) {
            label = context.getString(R.string.tb_start_end);
        }

        return label;
    }

    /**
     * The API gender code maps as null to "Undefined", 0 to "Infinity", 1 to "Male", and any other
     * value to "Female".
     */
    private String getGenderLabel(UserAttributes2 userAttributes) {
        Integer gender = userAttributes.getGender();

        return gender == null ? "Undefined"
            : gender == 0 ? "Infinity" : gender == 1 ? "Male"
                : "Female";
    }

    /**
     * Gives 1 once the stored counter is at least 2, else 0. The counters stop incrementing at 2,
     * so this flag becomes 1 exactly when the "3rd" event for that counter has fired.
     */
    private int getCounterFlag(String counterKey) {
        return prefs.getLong(counterKey) >= 2 ? 1 : 0;
    }

    /**
     * Yields "<tab title> <content id>" only when the flow is premium and some content has been
     * shown; otherwise "Unknown".
     */
    private String getPremiumFlowOrigin(boolean isPremium) {
        String origin = ModularContentManager.getLastShownContentId();
        return isPremium && origin != null ? String.format("%s %s", getCurrentTabTitle(), origin)
            : "Unknown";
    }

    /**
     * Known product ids become period labels, and both yearly ids give "Yearly"; any other id,
     * including null, is returned unchanged.
     */
    private String getSubscriptionPeriod(String sku) {
        if ("sbt_all_ages_yearly_subscription".equals(sku) || "sbt_all_ages_yearly_seven_trial_subscription"
            .equals(sku)) {
            return "Yearly";
        } else if ("sbt_all_ages_monthly_subscription".equals(sku)) {
            return "Monthly";
        } else if ("sbt_all_ages_semiannually_subscription".equals(sku)) {
            return "Semiannually";
        } else if ("sbt_all_ages_lifetime_subscription".equals(sku)) {
            return "Lifetime";
        }

        return sku;
    }

    /**
     * Reads the selected navigation id kept by DeepLinks; an id outside the four tabs gives
     * "Unknown".
     */
    private String getCurrentTabTitle() {
        switch (DeepLinks.getSelectedNavigationId()) {
            case R.id.navigation_checkin:
                return application.getString(R.string.title_checkin);
            case R.id.navigation_explore:
                return application.getString(R.string.title_explore);
            case R.id.navigation_more:
                return application.getString(R.string.title_more);
            case R.id.navigation_progress:
                return application.getString(R.string.title_progress);
        }

        return "Unknown";
    }

    /**
     * Must run once, before getInstance is used, because the Braze lifecycle callbacks are
     * registered on the application here.
     */
    public static void initialize(Application application) {
        instance = new AnalyticsTracker(application);
        configureAppboy(application);
    }

    private static void configureAppboy(Application context) {
        // Setting the largest possible int as the log level sits above every level Braze would log
        // at.
        AppboyLogger.setLogLevel(Integer.MAX_VALUE);
        // Deep links in push messages are not handled by Braze automatically; in-app message
        // clicks go to the listener that DeepLinks provides.
        Appboy.configure(context, new AppboyConfig.Builder()
            .setIsFirebaseCloudMessagingRegistrationEnabled(true)
            .setHandlePushDeepLinksAutomatically(false)
            .setFirebaseCloudMessagingSenderIdKey("403732660647")
            .build());
        AppboyInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(DeepLinks
            .createInAppMessageListener(context));

        // SplashActivity is excluded, so Braze's lifecycle listener does nothing when that
        // activity starts or stops.
        Set exceptions = new HashSet<>();
        exceptions.add(SplashActivity.class);
        context.registerActivityLifecycleCallbacks(new AppboyLifecycleCallbackListener(exceptions));
    }

    /**
     * AppsFlyer events carry a single value: the event name itself mapped to true.
     */
    private void logAppsFlyerEvent(String eventName) {
        Map<String, Object> appsFlyerEvent = new HashMap<>();
        appsFlyerEvent.put(eventName, true);
        AppsFlyerLib.getInstance().logEvent(application, eventName, appsFlyerEvent);
    }

    /**
     * params must alternate a String key and its value, e.g. ("Activity Code", "A1", "Activity
     * Length", 5). An odd count would read past the end, and a non-String key fails the cast. Keys
     * that sanitize to null are dropped together with their value.
     */
    private void logBrazeEvent(String eventName, Object... params) {
        AppboyProperties properties = new AppboyProperties();
        if (params != null) {
            for (int i = 0; i < params.length; i += 2) {
                String key = sanitizeKey((String) params[i], true);
                if (key != null) {
                    Object value = params[i + 1];
                    if (value instanceof Integer) {
                        properties.addProperty(key, (Integer) value);
                    } else if (value instanceof Float) {
                        properties.addProperty(key, (Float) value);
                    } else if (value instanceof Double) {
                        properties.addProperty(key, (Double) value);
                    } else if (value instanceof Long) {
                        properties.addProperty(key, (Long) value);
                    } else if (value instanceof Boolean) {
                        properties.addProperty(key, (Boolean) value);
                    } else {
                        // Other types, including null, are stored as text; a null value becomes
                        // the string "null".
                        properties.addProperty(key, String.valueOf(value));
                    }
                }
            }
        }
        addSourceToProperties(properties);

        // Only the parameter keys are sanitized; the event name goes to Braze as given, and a null
        // name means nothing is sent.
        if (eventName != null) {
            Appboy.getInstance(application).logCustomEvent(eventName, properties);
            Log.d("EVENT BRAZE", eventName + "=" + properties.forJsonPut().toString());
        }
    }

    /**
     * Takes the same alternating key/value layout as logBrazeEvent, but it builds a Bundle, and
     * the event name is also sanitized and cut to 40 characters.
     */
    private void logFirebaseEvent(String eventName, Object... params) {
        Bundle bundle = new Bundle();
        if (params != null) {
            for (int i = 0; i < params.length; i += 2) {
                String key = sanitizeKey((String) params[i], true);
                if (key != null) {
                    Object value = params[i + 1];
                    if (value instanceof Integer) {
                        bundle.putInt(key, (Integer) value);
                    } else if (value instanceof Float) {
                        bundle.putFloat(key, (Float) value);
                    } else if (value instanceof Double) {
                        bundle.putDouble(key, (Double) value);
                    } else if (value instanceof Long) {
                        bundle.putLong(key, (Long) value);
                    } else if (value instanceof Boolean) {
                        bundle.putBoolean(key, (Boolean) value);
                    } else {
                        bundle.putString(key, String.valueOf(value));
                    }
                }
            }
        }
        addSourceToBundle(bundle);

        // Done after the Bundle is built, so a null or failing name still sends nothing, even
        // though the parameters were already processed.
        eventName = sanitizeKey(eventName, true);
        if (eventName != null) {
            FirebaseAnalytics.getInstance(application).logEvent(eventName, bundle);
            Log.d("EVENT FIREBASE", eventName + "=" + bundle.toString());
        }
    }

    /**
     * Reads the counter that logPreCheckin has just stored, so the event fires on the call where
     * the counter first became 1.
     */
    private void logFirstCheckin() {
        long checkinCounter = prefs.getLong("CHECKIN_LOG_COUNTER");

        if (checkinCounter == 1) {
            if (firebaseLogger != null) {
                firebaseLogger.logEvent("1st_checkin_complete");
            }

            Log.i(tag, "logEventFirstCheckIn");
        }
    }

    /**
     * When the activity is null the Firebase screen and event are skipped and the problem goes to
     * Crashlytics; logScreen still sends the Braze event and sets the crash key afterwards.
     */
    private void logScreenView(String label, Activity activity, Object[] params) {
        if (activity == null) {
            FirebaseCrashlytics.getInstance().recordException(new Throwable(String.format("Null activity for screen log %s", label)));
            return;
        }

        // The screen name is sanitized without truncation, while logFirebaseEvent cuts the same
        // label to 40 characters for the event name.
        String screenName = sanitizeKey(label, false);
        FirebaseAnalytics.getInstance(application).setCurrentScreen(activity, screenName, null);
        logFirebaseEvent(label, params);
    }

    private void setFirebaseUserAttribute(String firebaseAttr, Object value) {
        // The whitelist is checked against the raw attribute name, before sanitizing, so the
        // entries must match the unsanitized names.
        List<String> whitelistAttributes = Arrays.asList(AppConstants.AnalyticsKeys.userPropertyNames);
        if(!whitelistAttributes.contains(firebaseAttr)) {
            Log.d("USER_ATTR", firebaseAttr + " not logged on firebase " + "( WHITE LIST BLOCK )");
            return;
        }

        try {
            // String.valueOf turns a null value into "null", so a null is sent as that text and
            // not skipped by the empty check below.
            String valueStr = String.valueOf(value);
            firebaseAttr = sanitizeKey(firebaseAttr, false);

            // Names over 24 characters are cut to their first 23.
            if (firebaseAttr.length() > 24) {
                firebaseAttr = firebaseAttr.substring(0, 23);
            }

            if (valueStr.length() > 0) {
                FirebaseAnalytics.getInstance(application)
                    .setUserProperty(firebaseAttr, valueStr);
            }

            Log.d("USER_ATTR", firebaseAttr + "=" + valueStr);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(
                new Throwable(String.format("Failed to log user attribute on Firebase. Attr : %s", firebaseAttr)));
        }
    }

    /**
     * Amplitude only; org.json's put removes the key when the value is null, so a null argument
     * simply leaves its property out of the event.
     */
    public void logViewedContentStart(String contentType, String slideNumber, Boolean premium, String contentId,
        String contentName, String sourceType) {
        JSONObject userMap = new JSONObject();
        try {
            userMap.put("Content Type", contentType)
                .put("Premium", premium)
                .put("Total Slide Number", slideNumber)
                .put("Content ID", contentId)
                .put("Content Name", contentName)
                .put("source Type", sourceType);
        } catch (JSONException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        Amplitude.getInstance().logEvent("Viewed Content Start", userMap);
    }

    /**
     * eventType becomes the Amplitude event name, and "source Type" is always "Tab" for this path.
     */
    public void logTabSourceEvent(String sourceName, String mainCategoryName, String eventType, String accountPremiumStatus) {
        JSONObject userMap = new JSONObject();
        try {
            userMap.put("source Type", "Tab");
            userMap.put("source Name", sourceName);
            userMap.put("Main Category Name", mainCategoryName);
            userMap.put("Account Status", accountPremiumStatus);
        } catch (JSONException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        Amplitude.getInstance().logEvent(eventType, userMap);
    }

    public void logUserLoggedIn(boolean premium) {
        logAppsFlyerEvent("Logged in");
        logEvent2("User Logged In", premium);
    }

    public void logNamedEvent(String eventTag, String title, boolean premium) {
        logEvent2(String.format("%s - %s", eventTag, title), premium);
    }

    /**
     * The values are sent as the strings "1" or "0", so Braze stores them as custom string
     * attributes, not booleans. The daily reminder counts as on whenever a reminder string is
     * stored.
     */
    public void updateNotificationAttributes() {
        setUserAttribute("News And Updates", prefs
            .getBoolean("NEWS_NOTIFICATIONS") ? "1" : "0");
        setUserAttribute("Notifications",
            prefs.getBoolean("NOTIFICATIONS_ENABLED") ? "1" : "0");
        setUserAttribute("Daily Reminder",
            prefs.getString("REMINDER_NOTIFICATIONS") == null ? "0" : "1");
    }

    public void logPostCheckin() {
        logAppsFlyerEvent("Post Check-in");
    }

    /**
     * Blank or null tags are replaced with a placeholder, so the "Emotions Selected" pair always
     * has text. The stored counter moves 0→1→2 and then stays there, so the "3rd" event fires on
     * the call that raises it to 2. logFirstCheckin runs after the counter is saved.
     */
    public void logPreCheckin(int physical, int mental, String tags, boolean premium) {
        logAppsFlyerEvent("Pre Check-in");

        if (tags == null || tags.trim().length() == 0) {
            tags = "No Pre Emotion Tags";
        }

        logEvent2("Completed Pre-checkin", premium,
            "Physical State", physical, "Mental State", mental,
            "Emotions Selected", tags);

        long checkinLogCounter = prefs.getLong("CHECKIN_LOG_COUNTER");

        // When the counter is already 2 or more, nothing is written and no milestone event fires.
        if (checkinLogCounter < 2) {
            checkinLogCounter = checkinLogCounter + 1;

            if (checkinLogCounter == 2) {
                logEvent2("3rd Pre-Checkin Completed", premium,
                    "Physical State", physical, "Mental State", mental,
                    "Emotions Selected", tags);
            }

            prefs.putLong("CHECKIN_LOG_COUNTER", checkinLogCounter);
        }

        logFirstCheckin();
    }

    public void logProgressReviewed() {
        logAppsFlyerEvent("Progress Screen Reviewed");
    }

    /**
     * AppsFlyer gets a purchase with quantity 1 and the SKU as content id. Firebase and Braze get
     * a "Purchase" event with the period label and activity flag. Braze also records the revenue;
     * BigDecimal.valueOf goes through Double.toString, so 4.99 arrives as 4.99 rather than a long
     * binary fraction.
     */
    public void logPurchase2(String sku, double price, String currencyCode) {
        Map<String, Object> eventValues = new HashMap<>();
        // Revenue
        eventValues.put(AFInAppEventParameterName.REVENUE, price);
        // Content Type
        eventValues.put(AFInAppEventParameterName.CONTENT_TYPE, "New Content");
        // Content Id
        eventValues.put(AFInAppEventParameterName.CONTENT_ID, sku);
        // Currency
        eventValues.put(AFInAppEventParameterName.CURRENCY, currencyCode);
        // Quantity
        eventValues.put(AFInAppEventParameterName.QUANTITY, 1);
        AppsFlyerLib.getInstance().logEvent(application, AFInAppEventType.PURCHASE, eventValues);

        String period = getSubscriptionPeriod(sku);
        int greaterThanThreeActivities = getCounterFlag("ACTIVITY_LOG_COUNTER");
        logEvent2("Purchase", isPremiumFlow, "Subscription Price", price, AppConstants.AnalyticsKeys.itunesIdKey,
            sku, "Currency", currencyCode,
            "Premium Flow Origin", getPremiumFlowOrigin(isPremiumFlow),
            "Monthly / Yearly", period, "More Than 3 Activities", greaterThanThreeActivities);

        Appboy.getInstance(application).logPurchase(sku, currencyCode, BigDecimal.valueOf(price));
    }

    /**
     * Amplitude only. A JSONException is printed to stderr rather than recorded in Crashlytics,
     * and whatever was already added is still sent.
     */
    public void logSearch(String query, String subcategoryName) {
        JSONObject userMap = new JSONObject();
        try {
            userMap.put("Source Additional Detail", "Search Bar")
                    .put("Search Keyword", query)
                    .put("source Type", "Tab")
                    .put("source Name", "Explore")
                    .put("Sub Category Name", subcategoryName);
        } catch (JSONException e) {
            System.err.println("Invalid JSON");
            e.printStackTrace();
        }

        Amplitude.getInstance().logEvent("Viewed Subcategory", userMap);
    }

    /**
     * Always marks "Is Reminder Flow" as "Yes", while logReminderSet and logReminderUpdated derive
     * it from fromSettings.
     */
    public void logReminderChanged(String time, boolean fromUpsell) {
        logAppsFlyerEvent("User Set and Changed Reminder");
        logEvent2("User Set and Changed Reminder", fromUpsell, "Reminder Time", time,
            "Is Reminder Flow", "Yes", "Reminder Timezone", DateUtils.currentTimeZoneName());
    }

    public void logReminderSet(String time, boolean fromSettings, boolean fromUpsell) {
        logAppsFlyerEvent("Reminder Set");
        logEvent2("User Set Reminder", fromUpsell, "Reminder Time", time,
            "Is Reminder Flow", fromSettings ? "Yes" : "No",
            "Reminder Timezone", DateUtils.currentTimeZoneName());
    }

    /**
     * Sends the screen to Firebase, as a screen and as an event, and to Braze as an event, then
     * stores the label as the last screen for crash reports. No ModularContentManager trigger is
     * sent.
     */
    public void logScreen(String label, Activity activity, Object[] params) {
        logScreenView(label, activity, params);
        logBrazeEvent(label, params);

        FirebaseCrashlytics.getInstance().setCustomKey("LAST_SCREEN", label);
        Log.d("SCREEN", label);
    }

    /**
     * Same pairs as the Firebase/Braze part of logPurchase2, but without the AppsFlyer or Braze
     * purchase records.
     */
    public void logSubscribed(String sku, double price, String currencyCode) {
        String period = getSubscriptionPeriod(sku);
        final int greaterThanThreeActivities = getCounterFlag("ACTIVITY_LOG_COUNTER");
        logEvent2("Subscribed", isPremiumFlow, "Subscription Price", price, "Currency", currencyCode,
            AppConstants.AnalyticsKeys.itunesIdKey, sku, "Premium Flow Origin",
            getPremiumFlowOrigin(isPremiumFlow), "Monthly / Yearly", period,
            "More Than 3 Activities", greaterThanThreeActivities);
    }

    /**
     * The Identify call sets Amplitude user properties first; the "Purchased Subscription" event
     * follows and carries no event properties of its own.
     */
    public void logFreeTrialPurchased(SkuDetails skuDetails, boolean isUserSignedIn) {
        String accountStatus = isUserSignedIn ? "Free (signed in)" : "Free (not signed in)";

        Identify props = new Identify();
        props.set("Free Trial", new TrialPeriodFormatter().isOneWeekTrial(skuDetails.getFreeTrialPeriod()))
                .set("Subscription Selection", skuDetails.getSku())
                .set("Account Status", accountStatus);

        Amplitude.getInstance().identify(props);
        Amplitude.getInstance().logEvent("Purchased Subscription");
    }

    /**
     * The scenario name becomes the event name. The length is cast to long so it is stored as a
     * Long value, and the chime interval goes through getIntervalLabel.
     */
    public void logTimerSession(String scenarioName, TimerOptions timerOptions, boolean fromUpsell) {
        logEvent2(
            scenarioName, fromUpsell, "Session Length", (long) timerOptions.getLength(),
            "Soundscape Title", timerOptions.getSoundscape().getName(),
            "Chime Title", timerOptions.getChime().getName(), "Chime Interval", getIntervalLabel(
                timerOptions.getChimeInterval(),
                application)
        );
    }

    /**
     * With a null time the timezone is also null, and both builders then record it as the text
     * "null".
     */
    public void logReminderUpdated(String time, boolean fromSettings, boolean fromUpsell) {
        logAppsFlyerEvent("Reminder Set And Changed");
        logEvent2("User Updated Reminder", fromUpsell, "Reminder Time", time,
            "Is Reminder Flow", fromSettings ? "Yes" : "No", "Reminder Timezone",
            time != null ? DateUtils.currentTimeZoneName() : null);
    }


    /**
     * Writes the full profile through setUserAttribute, so the whitelist and Braze rules apply to
     * each key. Member Type is chosen in order: trial first, then active subscription, otherwise
     * "Free". Period and expiry are written only for a valid subscription.
     */
    public void setUserProfile(UserAttributes2 userAttributes, boolean hasHealthKit,
        Subscription subscription, boolean hasShownReminders, long completedActivityCount) {
        setUserAttribute("Email", userAttributes.getEmail());
        setUserAttribute("First Name", userAttributes.getFirstName());
        setUserAttribute("Last Name", userAttributes.getLastName());
        setUserAttribute("Is Anonymous", userAttributes.isAnonymous() ? "Yes" : "No");

        setUserAttribute("Gender", getGenderLabel(userAttributes));

        if (AppHelper.isInFreeTrial(subscription)) {
            setUserAttribute("Member Type", "Trial");
        } else if (AppHelper.isSubscriptionActive(subscription)) {
            setUserAttribute("Member Type", "Premium");
        } else {
            setUserAttribute("Member Type", "Free");
        }

        if (subscription != null && subscription.isValid()) {
            setUserAttribute("Subscription Period", subscription.getPeriod());
            setUserAttribute("Subscription Expiry Date",
                DateUtils.formatFullDate(DateUtils.parseApiDate(subscription.getExpiryDate())));
        }

        setUserAttribute("All Time Checkin Streak", userAttributes.getAllTimeCheckInStreak());
        setUserAttribute("All Time Meditation Streak", userAttributes.getAllTimeStreak());
        setUserAttribute("Checkin Streak", userAttributes.getCurrentCheckInStreak());
        setUserAttribute("Meditation Streak", userAttributes.getCurrentStreak());
        setUserAttribute("Health Kit", hasHealthKit ? "1" : "0");
        setUserAttribute("Subscription App of Purchase", "All Ages");
        setUserAttribute("Subscription Type", "All Ages");
        setUserAttribute("Device Language", Locale.getDefault().getLanguage());
        setUserAttribute("Has Shown Reminders", hasShownReminders ? 1 : 0);
        setUserAttribute("Completed Activity Count", completedActivityCount);
    }

    /**
     * The Amplitude device id is regenerated before the event is logged, so the event is recorded
     * under the new device id.
     */
    public void setAmplitudeUser(String eventName) {
        AmplitudeClient ampClient = Amplitude.getInstance();
        ampClient.regenerateDeviceId();
        ampClient.logEvent(eventName);
    }

    public void logMainCategoryViewed(String mainCategoryName, String additionalDetails) {
        JSONObject userMap = new JSONObject();
        try {
            userMap.put("Source Additional Detail", additionalDetails)
                .put("source Type", "Main Category")
                .put("source Name", "Explore")
                .put("Main Category Name", mainCategoryName);
        } catch (JSONException e) {
            System.err.println("Invalid JSON");
            e.printStackTrace();
        }

        Amplitude.getInstance().logEvent("Viewed Main Category", userMap);
    }

    public void logExploreCategoryVisited(String categoryName, String categoryCode, boolean isPremium) {
        logEvent2("Visited Explore Category", isPremium, "Category Name", categoryName,
            "Category Code", categoryCode);
    }

    /**
     * The same numeric id, as a decimal string, becomes the user id in Amplitude, AppsFlyer,
     * Crashlytics, Firebase and Braze.
     */
    public void setUserId(long id) {
        String userId = String.valueOf(id);

        Amplitude.getInstance().setUserId(userId);
        AppsFlyerLib.getInstance().setCustomerUserId(userId);
        FirebaseCrashlytics.getInstance().setUserId(userId);
        FirebaseAnalytics.getInstance(application).setUserId(userId);

        Appboy.getInstance(application).changeUser(String.valueOf(id));
    }

    /**
     * Logs nothing except on the call that raises SESSION_LOG_COUNTER to 2; after that the counter
     * stays at 2 and the method does nothing.
     */
    public void logThirdSession(String code, String name, int length, String presenter, String
        language, boolean isFree, String category, boolean fromUpsell) {
        long sessionLogCounter = prefs.getLong("SESSION_LOG_COUNTER");
        if (sessionLogCounter < 2) {
            sessionLogCounter = sessionLogCounter + 1;

            if (sessionLogCounter == 2) {

                logAppsFlyerEvent("3rd Checkin or Activity Session");
                logEvent2("3rd Checkin or Activity Session", fromUpsell,
                        "Activity Code", code, "Activity Name", name,
                        "Activity Length", length, "Activity Language", language,
                        "Category", category, "Free / Premium", isFree ? "Free" : "Premium",
                        AppConstants.AnalyticsKeys.presenterKey, presenter);
            }

            prefs.putLong("SESSION_LOG_COUNTER", sessionLogCounter);
        }
    }

    public void logAccountCreated(boolean wasBrowsingBeforeSignup) {
        logAppsFlyerEvent("Account Created");
        logEvent2("User Created Account", wasBrowsingBeforeSignup);
    }

    /**
     * A null filter set logs nothing. Each active dimension sends one "User Filtered Activities"
     * summary plus one event per selected value, so choosing all three length ranges sends four
     * events.
     */
    public void logFilters(FilterValues filterValues, boolean fromUpsell) {
        if (filterValues == null) {
            return;
        }
        if (filterValues.hasSelectedLength()) {
            logEvent2("User Filtered Activities", fromUpsell, "Filtered by", "Length");

            if (filterValues.isUnder()) {
                logEvent2("User Filtered by Length", fromUpsell,
                        AppConstants.AnalyticsKeys.timePeriodKey, "Under 5");
            }
            if (filterValues.isBetween()) {
                logEvent2("User Filtered by Length", fromUpsell,
                        AppConstants.AnalyticsKeys.timePeriodKey, "Between 5-10");
            }
            if (filterValues.isOver()) {
                logEvent2("User Filtered by Length", fromUpsell,
                        AppConstants.AnalyticsKeys.timePeriodKey, "Over 10");
            }
        }
        if (filterValues.hasSelectedType()) {
            logEvent2("User Filtered Activities", fromUpsell, "Filtered by", "Type");
            List<PracticeType> types = filterValues.getTypes();
            for (PracticeType practiceType : types) {
                if (practiceType.isSelected()) {
                    logEvent2("User Filtered by Activity Type", fromUpsell,
                            AppConstants.AnalyticsKeys.activityTypeKey, practiceType.getName());
                }
            }
        }
        if (filterValues.hasSelectedPresenter()) {
            logEvent2("User Filtered Activities", fromUpsell, "Filtered by", "Presenter");
            List<Presenter> presenters = filterValues.getPresenters();
            for (Presenter presenter : presenters) {
                if (presenter.getSelected()) {
                    logEvent2("User Filtered by Presenter", fromUpsell,
                            AppConstants.AnalyticsKeys.presenterKey, presenter.getName());
                }
            }
        }
    }

    /**
     * The "Completed Activity" event is sent on every call. The ACTIVITY_LOG_COUNTER milestone
     * works like the check-in counter and is the value getCounterFlag reads during purchases.
     */
    public void logActivityCompleted(String code, String name, int length, String presenter,
      String language, boolean isFree, String category, boolean fromUpsell) {
        logAppsFlyerEvent("Activity Completed");
        logEvent2("Completed Activity", fromUpsell,
                "Activity Code", code, "Activity Name", name,
                "Activity Length", length, "Activity Language", language,
                "Category", category, "Free / Premium", isFree ? "Free" : "Premium",
                AppConstants.AnalyticsKeys.presenterKey, presenter);

        long activityLogCounter = prefs.getLong("ACTIVITY_LOG_COUNTER");

        if (activityLogCounter < 2) {
            activityLogCounter = activityLogCounter + 1;

            if (activityLogCounter == 2) {
                logEvent2("3rd Activity Completed", fromUpsell,
                        "Activity Code", code, "Activity Name", name,
                        "Activity Length", length, "Activity Language", language,
                        "Category", category, "Free / Premium", isFree ? "Free" : "Premium",
                        AppConstants.AnalyticsKeys.presenterKey, presenter);
            }

            prefs.putLong("ACTIVITY_LOG_COUNTER", activityLogCounter);
        }
    }

    public void logJustBrowsingAccountCreated() {
        logAppsFlyerEvent("Just Browsing Account Created");
    }

    /**
     * Central path for most events: Firebase first, then Braze with the same pairs, then the
     * ModularContentManager trigger. The boolean is forwarded only to that trigger; callers pass
     * premium, upsell or browsing flags through it.
     */
    public void logEvent2(String eventName, boolean fromUpsell, Object... args) {
        logFirebaseEvent(eventName, args);
        logBrazeEvent(eventName, args);
        sessionManager.onTrigger(eventName, true, fromUpsell, null);
    }

    /**
     * The premium flag reaches only the ModularContentManager trigger through logEvent2; it is not
     * added as an event property.
     */
    public void logFavorited(String title, String code, boolean premium) {
        logEvent2("Favorited Activity", premium, "Activity Name", title, "Activity Code", code);
    }
}
