/*
 * Holds a user's notification preferences, mapped by Gson from snake_case JSON keys. Every field
 * has a getter and a setter, so an instance can be read, changed and serialized again.
 */
package org.alsanix.app.sbtapi.model.user;

import com.google.gson.annotations.SerializedName;

public class NotificationSettings {

    /**
     * This is kept as the raw JSON string rather than a boolean, so callers must interpret the
     * value themselves.
     */
    @SerializedName("receive_news_updates")
    String receiveNewsUpdates;

    @SerializedName("notifications_enabled")
    boolean notificationsEnabled;

    @SerializedName("reminder_notification_time")
    String reminderNotificationTime;

    public String getReceiveNewsUpdates() {
        return receiveNewsUpdates;
    }

    public String getReminderNotificationTime() {
        return reminderNotificationTime;
    }

    public boolean isNotificationsEnabled() {
        return notificationsEnabled;
    }

    public void setNotificationsEnabled(boolean notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
    }

    public void setReceiveNewsUpdates(String receiveNewsUpdates) {
        this.receiveNewsUpdates = receiveNewsUpdates;
    }

    public void setReminderNotificationTime(String reminderNotificationTime) {
        this.reminderNotificationTime = reminderNotificationTime;
    }
}
