/*
 * Stores remote-config values in a private SharedPreferences file whose name is the package prefix
 * plus a fixed suffix. Each getter returns the caller's default when the preferences object is
 * null or the key is missing. Each put method writes one value through a single shared editor and
 * commits synchronously, so the value is persisted by the time the call returns.
 */
package org.alsanix.app.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

/**
 * The lint check is suppressed because edit() is called once at construction and commit() runs
 * later, inside each put method.
 */
@SuppressLint("CommitPrefEdits")
class RemoteConfigPrefs(context: Context) {
    private val prefs : SharedPreferences? =
            context.getSharedPreferences("org.alsanix.app" + settingsSuffix, Context.MODE_PRIVATE)
    /**
     * One editor is shared by all put methods, and each put commits on its own, so values are
     * never batched across calls.
     */
    private val editor = prefs?.edit()

    fun contains(name: String) = prefs?.contains(name) ?: false
    fun getBoolean(name: String, defaultValue: Boolean) = prefs?.getBoolean(name, defaultValue) ?: defaultValue
    fun getInt(name: String, defaultValue: Int) = prefs?.getInt(name, defaultValue) ?: defaultValue
    fun getString(name: String, defaultValue: String) = prefs?.getString(name, defaultValue) ?: defaultValue

    fun putBoolean(name: String, value: Boolean) {
        editor?.let {
            it.putBoolean(name, value)
            it.commit()
        }
    }

    fun putInt(name: String, value: Int) {
        editor?.let {
            it.putInt(name, value)
            it.commit()
        }
    }

    fun putString(name: String, value: String) {
        editor?.let {
            it.putString(name, value)
            it.commit()
        }
    }

    companion object {
        private const val settingsSuffix = ".remote_config_settings"
    }

}
