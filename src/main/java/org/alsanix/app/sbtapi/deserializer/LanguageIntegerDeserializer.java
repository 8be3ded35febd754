package org.alsanix.app.sbtapi.deserializer;

import com.google.gson.JsonParseException;
import com.google.gson.j_2;
import com.google.gson.k_2;
import com.google.gson.l_2;
import com.google.gson.n;

import java.lang.reflect.Type;
import java.util.Map;

import org.alsanix.app.sbtapi.model.content.LanguageInteger;

public class LanguageIntegerDeserializer implements k_2<LanguageInteger> {

    private boolean wrapped;

    public LanguageIntegerDeserializer(boolean wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public LanguageInteger a(l_2 json, Type type, j_2 context) throws JsonParseException {
        n jsonObject = json.f();
        LanguageInteger languageInteger = new LanguageInteger();

        boolean singleValue;
        Integer value;

        if (wrapped) {
            singleValue  =  jsonObject.o("singleValue").b();
            value  =  jsonObject.o("value").d();
            if (singleValue) {
                // In this case either singleValue == true and we'ze got one value for all languages
                languageInteger.setValue(value);
                return languageInteger;
            }
            jsonObject = jsonObject.o("values").f();
        }

        if (jsonObject.size() > 1)
        {
            // Multiple translated values
            for (Map.Entry<String, l_2> entry : jsonObject.n()) {
                String key = entry.getKey();
                Integer v = entry.getValue().d();
                languageInteger.addValue(key, v);
            }
        } else {
            // In this case singleValue == false and we'ze got only one value in the dictionary
            Map.Entry<String, l_2> entry = jsonObject.n().iterator().next();
            languageInteger.setValue(entry.getValue().d());
        }

        return languageInteger;
    }
}
