/*
 * Holds a float either as one value shared by all languages or as a per-language map, and
 * singleValue tells readers which one applies. setValue and setValues set that flag; addValue
 * leaves it unchanged, so building the map entry by entry relies on its default of false.
 */
package org.alsanix.app.sbtapi.model.content;

import java.util.LinkedHashMap;
import java.util.Map;

public class LanguageFloat {

        /**
         * Starts as an empty insertion-ordered map, so addValue works on a new instance without a
         * prior setValues.
         */
        Map<String, Float> values = new LinkedHashMap<String, Float>();

        /**
         * Starts at 0, so getValue returns 0 instead of null until a value is set.
         */
        Float value = 0f;
        boolean singleValue;

        public LanguageFloat() {

        }

        public LanguageFloat(Map<String, Float> values) {
            this.values = values;
            singleValue = false;
        }

        /**
         * Goes through setValue, so an instance built this way reports singleValue true.
         */
        public LanguageFloat(Float value) {
            setValue(value);
        }

        public void addValue(String key, Float value) {
            values.put(key, value);
        }

        public Float getValue() {
            return value;
        }

        public Map<String, Float> getValues() {
            return values;
        }

        public boolean isSingleValue() {
            return singleValue;
        }

        public void setValue(Float value) {
            this.value = value;
            singleValue = true;
        }

        /**
         * Replaces the whole map with the given one, which is stored as is, and switches the
         * instance to per-language mode.
         */
        public void setValues(Map<String, Float> values) {
            this.values = values;
            singleValue = false;
        }

        @Override
        public String toString() {
            return "{" +
                    "values=" + values +
                    ", value=" + value +
                    ", singleValue=" + singleValue +
                    '}';
        }
}
