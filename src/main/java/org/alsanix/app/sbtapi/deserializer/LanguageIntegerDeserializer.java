/*
 * Reads JSON into a LanguageInteger, either from a bare key-to-number object or, when wrapped,
 * from an object whose singleValue member picks between its "value" and its "values" map. The
 * model ends up as one shared integer or a map of integers keyed by language.
 */
package org.alsanix.app.sbtapi.deserializer;

import com.google.gson.JsonParseException;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.Map;

import org.alsanix.app.sbtapi.model.content.LanguageInteger;

public class LanguageIntegerDeserializer implements JsonDeserializer<LanguageInteger> {

    private boolean wrapped;

    public LanguageIntegerDeserializer(boolean wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public LanguageInteger deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        LanguageInteger languageInteger = new LanguageInteger();

        boolean singleValue;
        Integer value;

        if (wrapped) {
            singleValue  =  jsonObject.get("singleValue").getAsBoolean();
            // This runs whether or not singleValue is true, so a wrapped object needs an integer
            // "value" member in both cases. A fractional number goes through Gson's getAsInt
            // conversion.
            value  =  jsonObject.get("value").getAsInt();
            if (singleValue) {
                // In this case either singleValue == true and we'ze got one value for all languages
                languageInteger.setValue(value);
                return languageInteger;
            }
            jsonObject = jsonObject.get("values").getAsJsonObject();
        }

        // A map with two or more entries is copied key by key, and a new LanguageInteger keeps its
        // default singleValue of false. With exactly one entry, only its number is kept, as a
        // shared value, so {"en":3} gives value 3 with singleValue true. Zero entries make next()
        // throw NoSuchElementException.
        if (jsonObject.size() > 1)
        {
            // Multiple translated values
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                String key = entry.getKey();
                Integer v = entry.getValue().getAsInt();
                languageInteger.addValue(key, v);
            }
        } else {
            // In this case singleValue == false and we'ze got only one value in the dictionary
            Map.Entry<String, JsonElement> entry = jsonObject.entrySet().iterator().next();
            languageInteger.setValue(entry.getValue().getAsInt());
        }

        return languageInteger;
    }
}
