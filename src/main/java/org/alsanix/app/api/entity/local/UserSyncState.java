/*
 * Mutable record of a user's id and three sync-related timestamps kept as strings, read and
 * updated through getters and setters. toString prints all four fields on one line for logging.
 */
package org.alsanix.app.api.entity.local;

public class UserSyncState {
    /**
     * All three timestamps start as empty strings rather than null, so a state built by the
     * constructor can be printed or compared without null checks. Passing null to a setter brings
     * null back.
     */
    private String lastContentUpdate = "";
    private String lastSync = "";
    private String lastUserDataUpdate = "";
    private long userId;

    public UserSyncState(long userId) {
        this.userId = userId;
    }

    public String getLastContentUpdate() {
        return this.lastContentUpdate;
    }

    public String getLastSync() {
        return this.lastSync;
    }

    public String getLastUserDataUpdate() {
        return this.lastUserDataUpdate;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setLastContentUpdate(String lastContentUpdate) {
        this.lastContentUpdate = lastContentUpdate;
    }

    public void setLastSync(String lastSync) {
        this.lastSync = lastSync;
    }

    public void setLastUserDataUpdate(String lastUserDataUpdate) {
        this.lastUserDataUpdate = lastUserDataUpdate;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Builds the text in this order: user id, content update, user data update, then last
        // sync. Each string value is wrapped in single quotes.
        StringBuilder sb = new StringBuilder();
        sb.append("LocalUserData{userId=");
        sb.append(this.userId);
        sb.append(", lastContentUpdate='");
        sb.append(this.lastContentUpdate);
        sb.append('\'');
        sb.append(", lastUserDataUpdate='");
        sb.append(this.lastUserDataUpdate);
        sb.append('\'');
        sb.append(", lastSync='");
        sb.append(this.lastSync);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
