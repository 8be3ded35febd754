/*
 * Reads JSON into a LanguageString that keeps, besides the text, the language code of a single
 * shared value. In the wrapped shape the code comes from an optional "code" member; in the bare
 * shape it comes from the key of a lone entry. With several entries the texts go into the per-key
 * map and the code keeps its default.
 */
package org.alsanix.app.sbtapi.deserializer;

import com.google.gson.JsonParseException;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.Map;

import org.alsanix.app.sbtapi.model.content.LanguageString;

public class LanguageStringDeserializer implements JsonDeserializer<LanguageString> {

    private boolean wrapped;

    public LanguageStringDeserializer(boolean wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public LanguageString deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();

        LanguageString languageString = new LanguageString();

        boolean singleValue;
        String value;
        // Used only when a wrapped object has singleValue true and no "code" member; the
        // multi-entry path never reads it.
        String code = "en-US";

        if (wrapped) {

            singleValue  =  jsonObject.get("singleValue").getAsBoolean();
            value  =  jsonObject.get("value").getAsString();
            if (jsonObject.has("code")) {
                code = jsonObject.get("code").getAsString();
            }
            if (singleValue) {
                // In this case either singleValue == true and we'ze got one value for all languages
                languageString.setValue(value,code);
                return languageString;
            }
            jsonObject = jsonObject.get("values").getAsJsonObject();
        }

        // {"en":"Hi","de":"Hallo"} becomes two map entries with singleValue false. {"de":"Hallo"}
        // becomes setValue("Hallo","de"), so the lone key turns into the code. An empty object
        // throws NoSuchElementException at next().
        if (jsonObject.size() > 1)
        {
            // Multiple translated values
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                String key = entry.getKey();
                String v = entry.getValue().getAsString();
                languageString.addValue(key, v);
            }
        }
        else {
            // In this case singleValue == false and we'ze got only one value in the dictionary
            Map.Entry<String, JsonElement> entry = jsonObject.entrySet().iterator().next();
            // Unlike the Float and Integer versions, the entry's key is kept here, as the code.
            languageString.setValue(entry.getValue().getAsString(),entry.getKey());
        }


        return languageString;
    }
}
