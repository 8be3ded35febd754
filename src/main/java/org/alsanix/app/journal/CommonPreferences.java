/*
 * Wraps the private preferences file "org.alsanix.app.common" as a typed key-value store for
 * shared values. Every setter and remove commits synchronously, so each write is on disk when the
 * call returns. Getters fall back to defaults when a key is absent.
 */
package org.alsanix.app.journal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class CommonPreferences {
    /**
     * getInt returns this for missing keys, so a stored -1 cannot be told apart from an absent
     * key; use contains when the difference matters.
     */
    public final static Integer DEFAULT_INT = -1;
    private SharedPreferences prefs;


    public CommonPreferences(Context context) {
        String prefFilename = "org.alsanix.app".concat(".common");
        this.prefs = context.getSharedPreferences(prefFilename, Context.MODE_PRIVATE);
    }

    @SuppressLint("ApplySharedPref")
    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getBoolean(String key) {
        return getBooleanOrDefault(key, false);
    }

    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public int getInt(String key) {
        return prefs.getInt(key, DEFAULT_INT);
    }

    /**
     * A missing key gives -1, as getInt does; getLongOrDefault lets the caller choose the
     * fallback.
     */
    public long getLong(String key) {
        return prefs.getLong(key, -1);
    }

    public long getLongOrDefault(String key, long defaultLong) {
        return prefs.getLong(key, defaultLong);
    }

    /**
     * Returns null when the key is absent.
     */
    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    /**
     * Only checks that the key exists; the stored value is not read.
     */
    public boolean hasUserEmail() {
        return contains("USER_EMAIL_KEY");
    }

    @SuppressLint("ApplySharedPref")
    public void remove(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.commit();
    }
}
