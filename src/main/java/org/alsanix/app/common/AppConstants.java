package org.alsanix.app.common;

import io.reactivex.disposables.CompositeDisposable;

public final class AppConstants {
    /** Holds the app's background work; nothing disposes it while the process lives. */
    public static final CompositeDisposable disposables = new CompositeDisposable();

    // Local broadcasts of the billing helper once a restored receipt is synced with the server
    public static final String SUBSCRIPTION_RESTORED = "org.alsanix.app.SUBSCRIPTION_RESTORED";
    public static final String SUBSCRIPTION_RESTORED_ERROR = "org.alsanix.app.SUBSCRIPTION_RESTORED_ERROR";
    public static final String ERROR_MESSAGE = "ERROR_MESSAGE";

    // The series (journey) whose journal is open, and whether it is premium
    public static String currentCode;
    /**
     * Plain static fields, shared by the whole process, with no synchronization.
     */
    public static boolean initialized;

    private AppConstants() {
    }

    public static final class AnalyticsKeys {
        public static final String activityTypeKey = "Activity Type";
        public static final String itunesIdKey = "Product ID";
        public static final String presenterKey = "Presenter";
        public static final String timePeriodKey = "Time Period";
        // The user attributes that are also sent to Firebase Analytics
        public static final String[] userPropertyNames = {
                "Member Type", "Subscription Period", "Is Anonymous", "Gender", "Health Kit",
                "Device Language", "Notifications", "Daily Reminder", "News And Updates",
                "Has Shown Reminders", "Completed Activity Count"};

        private AnalyticsKeys() {
        }
    }
}
