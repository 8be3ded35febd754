// Stand-in for the Appboy (Braze) user com.appboy.AppboyUser: plain, it takes the profile fields and
// custom attributes the app sets and sends them nowhere.
package com.appboy;

import com.appboy.enums.Gender;

public class AppboyUser {
    private final String userId;

    AppboyUser(String userId) {
        this.userId = userId;
    }

    public boolean setFirstName(String firstName) {
        return true;
    }

    public boolean setLastName(String lastName) {
        return true;
    }

    public boolean setEmail(String email) {
        return true;
    }

    public boolean setGender(Gender gender) {
        return true;
    }

    public boolean setLanguage(String language) {
        return true;
    }

    /**
     * These setters drop their arguments and return true, while Braze's keep the value and return
     * false on rejected input.
     */
    public boolean setCustomUserAttribute(String key, boolean value) {
        return true;
    }

    public boolean setCustomUserAttribute(String key, int value) {
        return true;
    }

    public boolean setCustomUserAttribute(String key, float value) {
        return true;
    }

    public boolean setCustomUserAttribute(String key, long value) {
        return true;
    }

    public boolean setCustomUserAttribute(String key, double value) {
        return true;
    }

    public boolean setCustomUserAttribute(String key, String value) {
        return true;
    }
}
