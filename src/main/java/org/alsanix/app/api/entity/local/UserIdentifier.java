/*
 * Mutable pairing of a numeric user id with a string identifier, set by the constructor and
 * changed through plain setters.
 */
package org.alsanix.app.api.entity.local;

public class UserIdentifier {
    /**
     * The empty-string default is always overwritten by the only constructor, so passing null
     * there leaves the field null.
     */
    private String identifier = "";
    private long userId;

    public UserIdentifier(long userId, String identifier) {
        this.userId = userId;
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "IndependentFlow{userId=" + this.userId + ", identifier='" + this.identifier + '\'' + '}';
    }
}
