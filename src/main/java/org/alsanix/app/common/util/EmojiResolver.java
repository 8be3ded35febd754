/*
 * Maps an emoji string to the id of a raw image resource. The constructor reads the raw emoji_map
 * JSON resource once into a string-to-string map with Gson. getEmojiResId lower-cases the emoji,
 * looks up its resource name in that map, and resolves the raw resource named emoji_ plus that
 * name. Lookup failures are reported to Crashlytics rather than thrown.
 */
package org.alsanix.app.common.util;

import android.content.Context;
import android.content.res.Resources;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

import org.alsanix.app.R;

public class EmojiResolver {

    private Context context;

    private Map<String, String> emojiMap;

    private EmojiResolver(Context context) {
        this.context = context;
        loadEmojiMap();
    }

    private void loadEmojiMap() {
        Resources resources = context.getResources();

        InputStream inputStream = resources.openRawResource(R.raw.emoji_map);
        Writer writer = new StringWriter();

        // Copies the resource into memory 1024 chars at a time. A read error is only recorded, and
        // parsing still runs on the text gathered so far.
        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(
                    new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
            inputStream.close();
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        String jsonString = writer.toString();

        Gson gson = new Gson();
        // TypeToken keeps the generic Map<String, String> type, so Gson builds a map of strings
        // rather than of untyped objects.
        java.lang.reflect.Type type = new TypeToken<Map<String, String>>(){}.getType();
        emojiMap = gson.fromJson(jsonString, type);
    }

    public static EmojiResolver create(Context context) {
        return new EmojiResolver(context);
    }


    /**
     * Returns 0 for a null emoji and, as getIdentifier does, when no matching raw resource exists,
     * so callers must treat 0 as no image.
     */
    public int getEmojiResId(String emoji) {

        if (emoji == null){
            FirebaseCrashlytics.getInstance().recordException(new Throwable("Null emoji!"));
            return 0;
        }

        Resources resources = context.getResources();

        // Keys are lower-cased with Locale.US so the device locale cannot change the lookup; a map
        // value of smile resolves the raw resource emoji_smile.
        String resName = emojiMap.get(emoji.toLowerCase(Locale.US));
        int resId = resources.getIdentifier(String.format("emoji_%s", resName),
                "raw", context.getPackageName());

        if (resId == 0) {
            FirebaseCrashlytics.getInstance().recordException(
                    new Throwable(String.format("Failed to get the '%s' emoji image id from the resources.", emoji)));
        }

        return resId;
    }
}
