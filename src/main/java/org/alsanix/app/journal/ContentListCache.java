/*
 * Stores content lists as Gson JSON strings in the preferences file "org.alsanix.app.content", one
 * key per list. putList serialises any list, but getList can decode only the four keys it has
 * element types for. hasAllContent reports whether every expected content key has been written.
 */
package org.alsanix.app.journal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.alsanix.app.api.GsonFactory;
import org.alsanix.app.sbtapi.model.content.EmotionGroup;
import org.alsanix.app.sbtapi.model.content.ModularModalContent;
import org.alsanix.app.sbtapi.model.content.ModularScreen;
import org.alsanix.app.sbtapi.model.content.UiScreen;

public class ContentListCache {
    private SharedPreferences prefs;
    private Gson gson = GsonFactory.createGson(true, false);

    public ContentListCache(Context context) {
        String prefFilename = "org.alsanix.app".concat(".content");
        this.prefs = context.getSharedPreferences(prefFilename, Context.MODE_PRIVATE);
    }

    @SuppressLint("ApplySharedPref")
    public <T> void putList(String key, List<T> list) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, gson.toJson(list));
        editor.apply();
        editor.commit();
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getList(String key) {
        String json = prefs.getString(key, null);
        // Type erasure means the element class cannot be recovered from T, so the key selects a
        // TypeToken for the concrete ArrayList type; for example, "UI_SCREEN" yields
        // ArrayList<UiScreen>.
        Type type = null;

        if ("EMOTION_GROUPS".equals(key)) {
            type = new TypeToken<ArrayList<EmotionGroup>>(){}.getType();
        } else if ("MODULAR_MODAL".equals(key)) {
            type = new TypeToken<ArrayList<ModularModalContent>>(){}.getType();
        } else if ("UI_SCREEN".equals(key)) {
            type = new TypeToken<ArrayList<UiScreen>>(){}.getType();
        } else if ("MODULAR_SCREEN".equals(key)) {
            type = new TypeToken<ArrayList<ModularScreen>>(){}.getType();
        } else {
            // Any other key, including keys that hasAllContent checks such as "EPISODES", returns
            // an immutable empty list without reading the stored JSON.
            return Collections.emptyList();
        }

        // If a known key has never been written, json is null and Gson returns null rather than an
        // empty list.
        return gson.fromJson(json, type);
    }

    /**
     * True only when all fourteen content keys are present; the stored values are not parsed or
     * checked.
     */
    public boolean hasAllContent() {
        return prefs.contains("EPISODES")
                && prefs.contains("EPISODE_CATEGORIES")
                && prefs.contains("EPISODE_TYPES")
                && prefs.contains("PRACTICE_TYPES")
                && prefs.contains("CHIMES")
                && prefs.contains("SOUNDSCAPES")
                && prefs.contains("MODULAR_MODAL")
                && prefs.contains("UI_SCREEN")
                && prefs.contains("EXPLORE_ACTIVITY_POSTER")
                && prefs.contains("EXPLORE_CAPTIONED_POSTER")
                && prefs.contains("EXPLORE_RESERVED_POSTER")
                && prefs.contains("EXPLORE_BANNER")
                && prefs.contains("MODULAR_SCREEN")
                && prefs.contains("EMOTION_GROUPS");
    }
}
