/*
 * Reads JSON into a LanguageFloat in one of two shapes: a bare object mapping language keys to
 * numbers, or, when wrapped, an object with singleValue, value and values members. The result
 * holds either one value for all languages, with singleValue true, or a per-key map with
 * singleValue left false.
 */
package org.alsanix.app.sbtapi.deserializer;

import com.google.gson.JsonParseException;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.Map;

import org.alsanix.app.sbtapi.model.content.LanguageFloat;

public class LanguageFloatDeserializer implements JsonDeserializer<LanguageFloat> {

    private boolean wrapped;

    public LanguageFloatDeserializer(boolean wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public LanguageFloat deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        LanguageFloat languageFloat = new LanguageFloat();

        boolean singleValue;
        Float value;

        if (wrapped) {
            // Both singleValue and value are read before the branch, so a wrapped object must
            // carry a numeric value even when singleValue is false.
            singleValue  =  jsonObject.get("singleValue").getAsBoolean();
            value  =  jsonObject.get("value").getAsFloat();
            if (singleValue) {
                // In this case either singleValue == true and we'ze got one value for all languages
                languageFloat.setValue(value);
                return languageFloat;
            }
            jsonObject = jsonObject.get("values").getAsJsonObject();
        }

        // For {"en":1.5,"fr":2.0} the loop fills the map and singleValue stays false. For
        // {"en":1.5} the else branch calls setValue(1.5f) and the key is dropped. An empty object
        // reaches next() in the else branch, which throws NoSuchElementException.
        if (jsonObject.size() > 1)
        {
            // Multiple translated values
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                String key = entry.getKey();
                Float v = entry.getValue().getAsFloat();
                languageFloat.addValue(key, v);
            }
        } else {
            // In this case singleValue == false and we'ze got only one value in the dictionary
            Map.Entry<String, JsonElement> entry = jsonObject.entrySet().iterator().next();
            languageFloat.setValue(entry.getValue().getAsFloat());
        }

        return languageFloat;
    }
}
