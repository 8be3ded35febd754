/*
 * Read-only counterpart of BaseCache whose preferences suffix and key are chosen per instance
 * rather than by subclassing. Its file prefix is "org.alsanix.app.sbtapi", so the suffix ".x"
 * opens "org.alsanix.app.sbtapi.x", not a file that BaseCache uses. load returns null when the key
 * is absent.
 */
package org.alsanix.app.journal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import org.alsanix.app.api.GsonFactory;

public class KeyedCache<T> {
    protected Context context;
    private Gson gson;
    private SharedPreferences prefs;
    private String key = null;
    Class<T> type;

    public KeyedCache(Context context, Class<T> type, String suffix, String key) {
        this.context = context;
        this.type = type;
        this.key = key;
        this.gson = createGson();
        String prefFilename = "org.alsanix.app.sbtapi".concat(suffix);
        this.prefs = context.getSharedPreferences(prefFilename, Context.MODE_PRIVATE);
    }

    protected Gson createGson() {
        return GsonFactory.createGson(true, false);
    }

    public T load() {
        String json = prefs.getString(key, null);
        return gson.fromJson(json, type);
    }

    public boolean exists() {
        return prefs.contains(key) && prefs.getString(key, null) != null;
    }
}
