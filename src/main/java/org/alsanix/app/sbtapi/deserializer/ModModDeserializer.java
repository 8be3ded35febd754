/*
 * Turns a JSON object, each of whose values must itself be an object, into a ModalContentMap by
 * parsing every value as ModalContent and adding it under its property name.
 */
package org.alsanix.app.sbtapi.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;

import org.alsanix.app.api.entity.remote.ModalContent;
import org.alsanix.app.api.entity.remote.ModalContentMap;

/**
 * Reads a JSON object into a map of its keys to modal content.
 */
public class ModModDeserializer implements JsonDeserializer<ModalContentMap> {

    @Override
    public ModalContentMap deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // Gson throws IllegalStateException if the input is not an object, and an empty object
        // yields an empty map.
        final JsonObject jsonObject = json.getAsJsonObject();
        ModalContentMap modalContentMap = new ModalContentMap();
        // A fresh default Gson parses each entry instead of the context, so adapters registered on
        // the outer Gson do not apply to ModalContent.
        Gson gson = new Gson();
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            ModalContent modalContent = gson.fromJson( entry.getValue().getAsJsonObject(), ModalContent.class);
            modalContentMap.addValue(entry.getKey(), modalContent);
        }
        return modalContentMap;
    }
}
