package org.alsanix.app.sbtapi.deserializer;

import com.google.gson.JsonParseException;
import com.google.gson.j_2;
import com.google.gson.k_2;
import com.google.gson.l_2;
import com.google.gson.n;

import java.lang.reflect.Type;
import java.util.Map;

import org.alsanix.app.sbtapi.model.content.LanguageFloat;

public class LanguageFloatDeserializer implements k_2<LanguageFloat> {

    private boolean wrapped;

    public LanguageFloatDeserializer(boolean wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public LanguageFloat a(l_2 json, Type type, j_2 context) throws JsonParseException {
        n jsonObject = json.f();
        LanguageFloat languageFloat = new LanguageFloat();

        boolean singleValue;
        Float value;

        if (wrapped) {
            singleValue  =  jsonObject.o("singleValue").b();
            value  =  jsonObject.o("value").c();
            if (singleValue) {
                // In this case either singleValue == true and we'ze got one value for all languages
                languageFloat.setValue(value);
                return languageFloat;
            }
            jsonObject = jsonObject.o("values").f();
        }

        if (jsonObject.size() > 1)
        {
            // Multiple translated values
            for (Map.Entry<String, l_2> entry : jsonObject.n()) {
                String key = entry.getKey();
                Float v = entry.getValue().c();
                languageFloat.addValue(key, v);
            }
        } else {
            // In this case singleValue == false and we'ze got only one value in the dictionary
            Map.Entry<String, l_2> entry = jsonObject.n().iterator().next();
            languageFloat.setValue(entry.getValue().c());
        }

        return languageFloat;
    }
}
