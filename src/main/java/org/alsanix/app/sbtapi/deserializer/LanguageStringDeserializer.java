package org.alsanix.app.sbtapi.deserializer;

import com.google.gson.JsonParseException;
import com.google.gson.j_2;
import com.google.gson.k_2;
import com.google.gson.l_2;
import com.google.gson.n;

import java.lang.reflect.Type;
import java.util.Map;

import org.alsanix.app.sbtapi.model.content.LanguageString;

public class LanguageStringDeserializer implements k_2<LanguageString> {

    private boolean wrapped;

    public LanguageStringDeserializer(boolean wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public LanguageString a(l_2 json, Type type, j_2 context) throws JsonParseException {
        n jsonObject = json.f();

        LanguageString languageString = new LanguageString();

        boolean singleValue;
        String value;
        String code = "en-US";

        if (wrapped) {

            singleValue  =  jsonObject.o("singleValue").b();
            value  =  jsonObject.o("value").h();
            if (jsonObject.p("code")) {
                code = jsonObject.o("code").h();
            }
            if (singleValue) {
                // In this case either singleValue == true and we'ze got one value for all languages
                languageString.setValue(value,code);
                return languageString;
            }
            jsonObject = jsonObject.o("values").f();
        }

        if (jsonObject.size() > 1)
        {
            // Multiple translated values
            for (Map.Entry<String, l_2> entry : jsonObject.n()) {
                String key = entry.getKey();
                String v = entry.getValue().h();
                languageString.addValue(key, v);
            }
        }
        else {
            // In this case singleValue == false and we'ze got only one value in the dictionary
            Map.Entry<String, l_2> entry = jsonObject.n().iterator().next();
            languageString.setValue(entry.getValue().h(),entry.getKey());
        }


        return languageString;
    }
}
