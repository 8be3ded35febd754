/*
 * Builds a LanguageBoolean from a Gson JSON object by copying each member into the model as a key
 * and boolean value, in the object's own order. When the deserializer is built with wrapped set,
 * it first steps into the object's "values" member and reads the map from there.
 */
package org.alsanix.app.sbtapi.deserializer;

import com.google.gson.JsonParseException;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.Map;

import org.alsanix.app.sbtapi.model.content.LanguageBoolean;

public class LanguageBooleanDeserializer implements JsonDeserializer<LanguageBoolean> {

    /**
     * Fixed at construction. When true, the language map is expected under a "values" key instead
     * of being the incoming object itself, and a missing key makes get return null before
     * getAsJsonObject is called.
     */
    private boolean wrapped;

    public LanguageBooleanDeserializer(boolean wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public LanguageBoolean deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        LanguageBoolean languageBoolean = new LanguageBoolean();

        if(wrapped) {
            jsonObject = jsonObject.get("values").getAsJsonObject();
        }

        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            String key = entry.getKey();
            Boolean value = entry.getValue().getAsBoolean();
            languageBoolean.addValue(key, value);
        }
        return languageBoolean;
    }
}
