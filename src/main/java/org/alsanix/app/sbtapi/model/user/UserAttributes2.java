/*
 * Holds a user's attributes as Gson maps them from hyphenated JSON keys. Scalars cover account
 * details, meditation totals, streaks and email preferences. Nested objects cover the
 * subscription, the profile-package UserResponse settings and three TopEmotions windows (all time,
 * month, week). Primitive fields fall back to 0 or false when a key is missing, and reference
 * fields fall back to null. Only email, firstName, password, currentPassword and subscription have
 * setters; other changes must go through Gson or same-package field access.
 */
package org.alsanix.app.sbtapi.model.user;

import com.google.gson.annotations.SerializedName;

import org.alsanix.app.sbtapi.model.user.profile.UserResponse;

public class UserAttributes2 {

    @SerializedName("total-seconds")
    long totalSeconds;

    @SerializedName("total-meditation-sessions")
    long totalMeditationSessions;

    @SerializedName("badge-count")
    long badgeCount;


    @SerializedName("email")
    String email;

    @SerializedName("anonymous")
    boolean anonymous;

    @SerializedName("first-name")
    String firstName;

    @SerializedName("last-name")
    String lastName;

    @SerializedName("time-zone")
    String timeZone;

    @SerializedName("created-at")
    String createdAt;

    @SerializedName("updated-at")
    String updatedAt;

    @SerializedName("completed-learn")
    long completedLearn;

    /**
     * This is a boxed Integer, so a missing key gives null, which callers can tell apart from a
     * gender value of 0.
     */
    @SerializedName("gender")
    Integer gender;

    @SerializedName("app-name")
    String appName;

    @SerializedName("total-seconds-meditated")
    long totalSecondsMeditated;

    @SerializedName("subscription")
    Subscription subscription;

    /**
     * This type comes from the profile package and is a different class from the UserResponse in
     * this package, which wraps UserData.
     */
    @SerializedName("user-setting")
    UserResponse userSetting;

    /**
     * Read by both getNotificationsEnabled and isNotificationsEnabled, which return the same
     * value.
     */
    @SerializedName("notifications-enabled")
    boolean notificationsEnabled;

    @SerializedName("reminder-notification-time")
    String reminderNotificationTime;

    /**
     * Streak dates are kept as the raw JSON string; no parsing happens here. The same applies to
     * checkInStreakDates.
     */
    @SerializedName("streak-dates")
    String streakDates;

    @SerializedName("stickers-enabled")
    boolean stickersEnabled;

    @SerializedName("completed-logged-meditations-count")
    long completedLoggedMeditationsCount;

    @SerializedName("all-time-streak")
    int allTimeStreak;

    @SerializedName("current-streak")
    int currentStreak;

    @SerializedName("has-password")
    boolean hasPassword;

    @SerializedName("check-in-streak-dates")
    String checkInStreakDates;

    @SerializedName("current-check-in-streak")
    int currentCheckInStreak;

    @SerializedName("all-time-check-in-streak")
    int allTimeCheckInStreak;

    @SerializedName("top-meditation")
    String topMeditation;

    /**
     * Each window is a separate TopEmotions object with its own pre and post lists, and is null
     * when its key is absent.
     */
    @SerializedName("top-emotions-all-time")
    TopEmotions topEmotionsAllTime;

    @SerializedName("top-emotions-month")
    TopEmotions topEmotionsMonth;

    @SerializedName("top-emotions-week")
    TopEmotions topEmotionsWeek;

    @SerializedName("unsubscribe-guid")
    String unsubscribeGuid;

    @SerializedName("opted-out-of-emails")
    boolean optedOutOfEmails;

    @SerializedName("using-for-school")
    boolean usingForSchool;

    /**
     * password and currentPassword have setters but no getters, so they are only ever set here and
     * written out when the object is serialized.
     */
    @SerializedName("password")
    String password;

    @SerializedName("current-password")
    String currentPassword;

    public int getAllTimeCheckInStreak() {
        return allTimeCheckInStreak;
    }

    public int getAllTimeStreak() {
        return allTimeStreak;
    }

    public String getAppName() {
        return appName;
    }

    public long getBadgeCount() {
        return badgeCount;
    }

    public String getCheckInStreakDates() {
        return checkInStreakDates;
    }

    public long getCompletedLearn() {
        return completedLearn;
    }

    public long getCompletedLoggedMeditationsCount() {
        return completedLoggedMeditationsCount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getCurrentCheckInStreak() {
        return currentCheckInStreak;
    }

    public int getCurrentStreak() {
        return currentStreak;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public Integer getGender() {
        return gender;
    }

    public boolean getHasPassword() {
        return hasPassword;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Returns the same field as isNotificationsEnabled; both names exist for callers using either
     * convention.
     */
    public boolean getNotificationsEnabled() {
        return notificationsEnabled;
    }

    public boolean getOptedOutOfEmails() {
        return optedOutOfEmails;
    }

    public String getReminderNotificationTime() {
        return reminderNotificationTime;
    }

    public boolean getStickersEnabled() {
        return stickersEnabled;
    }

    public String getStreakDates() {
        return streakDates;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public TopEmotions getTopEmotionsAllTime() {
        return topEmotionsAllTime;
    }

    public TopEmotions getTopEmotionsMonth() {
        return topEmotionsMonth;
    }

    public TopEmotions getTopEmotionsWeek() {
        return topEmotionsWeek;
    }

    public String getTopMeditation() {
        return topMeditation;
    }

    public long getTotalMeditationSessions() {
        return totalMeditationSessions;
    }

    public long getTotalSeconds() {
        return totalSeconds;
    }

    public long getTotalSecondsMeditated() {
        return totalSecondsMeditated;
    }

    public String getUnsubscribeGuid() {
        return unsubscribeGuid;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public UserResponse getUserSetting() {
        return userSetting;
    }

    public boolean getUsingForSchool() {
        return usingForSchool;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public boolean isNotificationsEnabled() {
        return notificationsEnabled;
    }

    /**
     * Setting this field has no effect on any other field; callers must set password separately
     * when both are needed.
     */
    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }
}
