/*
 * Persists user preferences as JSON under the key "preferences" in "org.alsanix.app.user".
 * getPreferences first decodes the stored JSON directly into UserPreferences. When that throws a
 * syntax exception, it reads the same JSON again as an untyped map and rebuilds only the last
 * breather options and the last timer options. parseChime and parseSoundscape turn the nested maps
 * back into Chime and Soundscape objects. All other fields keep their UserPreferences defaults.
 */
package org.alsanix.app.journal;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.LinkedTreeMap;

import java.util.Map;
import java.util.Set;

import org.alsanix.app.model.BreatherOptions;
import org.alsanix.app.model.TimerOptions;
import org.alsanix.app.model.UserPreferences;
import org.alsanix.app.sbtapi.model.content.Chime;
import org.alsanix.app.sbtapi.model.content.Soundscape;

public class UserPreferencesCache extends BaseCache<UserPreferences> {

    public UserPreferencesCache(Context context) {
        super(context, UserPreferences.class);
    }


    /**
     * Turns one untyped Gson map for a chime into a Chime, copying only the entries that are
     * present. code and id are plain strings, while media, name, position and subscriptionLevel
     * are nested maps whose payload sits under "value". If key is not "chime", the value is
     * ignored and a blank Chime is returned.
     */
    private Chime parseChime(String key, Object value) {
        Chime chime = new Chime();
        if (key.equals("chime")) {
            LinkedTreeMap chimeMap = (LinkedTreeMap) value;
            String code = (String) chimeMap.get("code");
            if (code != null) {
                chime.setCode(code);
            }
            String id = (String) chimeMap.get("id");
            if (id != null) {
                chime.setId(id);
            }
            LinkedTreeMap media = (LinkedTreeMap) chimeMap.get("media");
            if (media != null) {
                String value1 = (String) media.get("value");
                if (value1 != null) {
                    chime.setMedia(value1);
                }
            }
            LinkedTreeMap name = (LinkedTreeMap) chimeMap.get("name");
            if (name != null) {
                String value1 = (String) name.get("value");
                if (value1 != null) {
                    chime.setName(value1);
                }
            }
            LinkedTreeMap position = (LinkedTreeMap) chimeMap.get("position");
            if (position != null) {
                // The casts expect JSON numbers to arrive as Double, and intValue truncates them:
                // 3.0 becomes 3 and 2.7 becomes 2.
                Double value1 = (Double) position.get("value");
                if (value1 != null) {
                    chime.setPosition(value1.intValue());
                }
            }
            LinkedTreeMap subscriptionLevel = (LinkedTreeMap) chimeMap.get("subscriptionLevel");
            if (subscriptionLevel != null) {
                Double value1 = (Double) subscriptionLevel.get("value");
                if (value1 != null) {
                    chime.setSubscriptionLevel(value1.intValue());
                }
            }
        }
        return chime;
    }

    /**
     * Follows the same scheme as parseChime for a soundscape. code and id are direct strings, and
     * audioMedia, name, position, previewImage, subscriptionLevel and videoMedia each unwrap a
     * "value" entry. A key other than "soundscape" yields an empty Soundscape.
     */
    private Soundscape parseSoundscape(String key, Object value) {
        Soundscape soundscape = new Soundscape();
        if (key.equals("soundscape")) {
            LinkedTreeMap soundscapeMap = (LinkedTreeMap) value;
            String code = (String) soundscapeMap.get("code");
            if (code != null) {
                soundscape.setCode(code);
            }
            String id = (String) soundscapeMap.get("id");
            if (id != null) {
                soundscape.setId(id);
            }
            LinkedTreeMap audioMedia = (LinkedTreeMap) soundscapeMap.get("audioMedia");
            if (audioMedia != null) {
                String value1 = (String) audioMedia.get("value");
                if (value1 != null) {
                    soundscape.setAudio(value1);
                }
            }
            LinkedTreeMap name = (LinkedTreeMap) soundscapeMap.get("name");
            if (name != null) {
                String value1 = (String) name.get("value");
                if (value1 != null) {
                    soundscape.setName(value1);
                }
            }
            LinkedTreeMap position = (LinkedTreeMap) soundscapeMap.get("position");
            if (position != null) {
                Double value1 = (Double) position.get("value");
                if (value1 != null) {
                    soundscape.setPosition(value1.intValue());
                }
            }
            LinkedTreeMap previewImage = (LinkedTreeMap) soundscapeMap.get("previewImage");
            if (previewImage != null) {
                String value1 = (String) previewImage.get("value");
                if (value1 != null) {
                    soundscape.setPreviewImage(value1);
                }
            }
            LinkedTreeMap subscriptionLevel = (LinkedTreeMap) soundscapeMap.get("subscriptionLevel");
            if (subscriptionLevel != null) {
                Double value1 = (Double) subscriptionLevel.get("value");
                if (value1 != null) {
                    soundscape.setSubscriptionLevel(value1.intValue());
                }
            }
            LinkedTreeMap videoMedia = (LinkedTreeMap) soundscapeMap.get("videoMedia");
            if (videoMedia != null) {
                String value1 = (String) videoMedia.get("value");
                if (value1 != null) {
                    soundscape.setVideo(value1);
                }
            }
        }
        return soundscape;
    }

    public UserPreferences getPreferences() {
        // If the stored JSON does not match the current model, parse it as a generic
        // map and rebuild the preferences from its parts.
        String json = "";
        // The read happens inside the try so that json holds the stored string when the catch
        // block parses it again. With no stored value, Gson returns null and no exception is
        // thrown.
        try {
            json = prefs.getString(getKey(), null);
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            UserPreferences userPreferences = new UserPreferences();
            // Decoding as Map.class accepts any JSON object shape and turns nested objects into
            // maps and numbers into Doubles, which the code below unpacks by hand.
            Map mainMap = gson.fromJson(json, Map.class);
            Object breatherPart = mainMap.get("lastBreatherOptions");
            // Converts the untyped breather part back into a JSON tree so Gson can bind it to
            // BreatherOptions with its normal field mapping; without that part, a default
            // BreatherOptions is used.
            BreatherOptions breatherOptions = breatherPart != null
                    ? gson.fromJson(gson.toJsonTree(breatherPart), BreatherOptions.class) : new BreatherOptions();
            Map lastTimerOptionsMap = (Map) mainMap.get("lastTimerOptions");

            TimerOptions timerOptions = new TimerOptions();

            // Only the four known timer keys are copied; other entries are skipped, and missing
            // ones keep their TimerOptions defaults.
            for (Map.Entry entry : (Set<Map.Entry>) lastTimerOptionsMap.entrySet()) {
                switch ((String) entry.getKey()) {
                    case "soundscape":
                        // The switch key is passed on, so the key check inside parseSoundscape
                        // always matches here.
                        timerOptions.setSoundscape(parseSoundscape((String) entry.getKey(), entry.getValue()));
                        break;
                    case "chime":
                        timerOptions.setChime(parseChime((String) entry.getKey(), entry.getValue()));
                        break;
                    case "chimeInterval":
                        Double doubleInterval = (Double) entry.getValue();
                        if (doubleInterval != null) {
                            // A stored 300.0 becomes 300; the null check skips a null value and
                            // leaves the default in place.
                            timerOptions.setChimeInterval(doubleInterval.intValue());
                        }
                        break;
                    case "length":
                        Double doubleLength = (Double) entry.getValue();
                        if (doubleLength != null) {
                            timerOptions.setLength(doubleLength.intValue());
                        }
                        break;
                }
            }

            userPreferences.setLastBreatherOptions(breatherOptions);
            userPreferences.setLastTimerOptions(timerOptions);
            return userPreferences;
        }
    }

    @Override
    String getPrefsSuffix() {
        return ".user";
    }

    @Override
    String getKey() {
        return "preferences";
    }
}
