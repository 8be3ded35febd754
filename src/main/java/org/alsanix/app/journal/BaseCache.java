/*
 * Base for caches that each keep one Gson-serialised object of type T under a single key in a
 * private preferences file. Subclasses supply the file suffix and the key, and may supply their
 * own Gson. store and remove write synchronously with commit, and load returns null when the key
 * is absent.
 */
package org.alsanix.app.journal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import org.alsanix.app.api.GsonFactory;

public abstract class BaseCache<T> {
    protected Context context;
    protected Gson gson;
    protected SharedPreferences prefs;
    Class<T> type;

    /**
     * createGson and getPrefsSuffix run here, before subclass fields are initialised, so overrides
     * must return values that do not depend on subclass state.
     */
    BaseCache(Context context, Class<T> type) {
        this.context = context;
        this.type = type;
        this.gson = createGson();
        // For example, the suffix ".oauth" gives the file "org.alsanix.app.oauth".
        String prefFilename = "org.alsanix.app".concat(getPrefsSuffix());
        this.prefs = context.getSharedPreferences(prefFilename, Context.MODE_PRIVATE);
    }

    @SuppressLint("ApplySharedPref")
    public void store(T model) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(getKey(), gson.toJson(model));
        editor.commit();
    }

    abstract String getPrefsSuffix();

    abstract String getKey();

    protected Gson createGson() {
        return GsonFactory.createGson(true, false);
    }

    public T load() {
        String json = prefs.getString(getKey(), null);
        return gson.fromJson(json, type);
    }

    public boolean exists() {
        return prefs.contains(getKey()) && prefs.getString(getKey(), null) != null;
    }

    @SuppressLint("ApplySharedPref")
    public void remove(T model) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(getKey());
        editor.commit();
    }

    /**
     * Delegates to {@link #store(Object)}.
     */
    public void save(T model) {
        store(model);
    }
}
