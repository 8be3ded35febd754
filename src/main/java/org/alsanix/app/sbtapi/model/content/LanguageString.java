/*
 * Holds text either as one value with its language code or as a map of texts keyed by language,
 * with singleValue marking the active form. setValue sets value and code together and turns the
 * flag on; setValues turns it off; addValue only adds to the map.
 */
package org.alsanix.app.sbtapi.model.content;

import java.util.LinkedHashMap;
import java.util.Map;

public class LanguageString {

        Map<String, String> values = new LinkedHashMap<String, String>();
        /**
         * Defaults to an empty string so getValue is non-null on a fresh instance.
         */
        String value = "";
        /**
         * The code reported for a single value when none was supplied. It is not tied to the map,
         * whose keys carry their own codes.
         */
        String code = "en-US";
        boolean singleValue;

        public LanguageString(){
        }

        public LanguageString(Map<String, String> values) {
            this.values = values;
            singleValue = false;
        }

        /**
         * Sets value and code through setValue, so singleValue is true.
         */
        public LanguageString(String value, String code) {
            setValue(value, code);
        }

        /**
         * Does not touch singleValue, so callers that fill the map this way depend on it staying
         * false.
         */
        public void addValue(String key, String value) {
            values.put(key, value);
        }

        public String getCode() {
            return code;
        }

        public String getValue() {
            return value;
        }

        public Map<String, String> getValues() {
            return values;
        }

        public boolean isSingleValue() {
            return singleValue;
        }

        public void setValue(String value, String code) {
            this.value = value;
            this.code = code;
            singleValue = true;
        }

        /**
         * Keeps the given map as is and clears singleValue. value and code stay as they were but
         * are no longer the active form.
         */
        public void setValues(Map<String, String> values) {
            this.values = values;
            singleValue = false;
        }

        @Override
        public String toString() {
            return "{" +
                    "values=" + values + 
                    "code=" + code +
                    ", value='" + value + '\'' +
                    ", singleValue=" + singleValue +
                    '}';
        }
}
