package org.alsanix.app.sbtapi.deserializer;

import com.google.gson.JsonParseException;
import com.google.gson.j_2;
import com.google.gson.k_2;
import com.google.gson.l_2;
import com.google.gson.n;

import java.lang.reflect.Type;
import java.util.Map;

import org.alsanix.app.sbtapi.model.content.LanguageBoolean;

public class LanguageBooleanDeserializer implements k_2<LanguageBoolean> {

    private boolean wrapped;

    public LanguageBooleanDeserializer(boolean wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public LanguageBoolean a(l_2 json, Type type, j_2 context) throws JsonParseException {
        n jsonObject = json.f();
        LanguageBoolean languageBoolean = new LanguageBoolean();

        if(wrapped) {
            jsonObject = jsonObject.o("values").f();
        }

        for (Map.Entry<String, l_2> entry : jsonObject.n()) {
            String key = entry.getKey();
            Boolean value = entry.getValue().b();
            languageBoolean.addValue(key, value);
        }
        return languageBoolean;
    }
}
