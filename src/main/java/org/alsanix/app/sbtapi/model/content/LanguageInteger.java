/*
 * Holds an integer either as one value for all languages or as a map keyed by language, with
 * singleValue saying which one is meaningful. setValue turns the flag on and setValues turns it
 * off; addValue only adds to the map and leaves the flag alone.
 */
package org.alsanix.app.sbtapi.model.content;

import java.util.LinkedHashMap;
import java.util.Map;

public class LanguageInteger {


        /**
         * Ready for addValue on a new instance; setValues or the map constructor replace it with
         * the caller's map.
         */
        Map<String, Integer> values = new LinkedHashMap<String, Integer>();
        /**
         * Defaults to 0, so getValue is non-null until setValue is given null.
         */
        Integer value = 0;

        /**
         * Left false by the no-argument constructor, which is what the multi-value deserializer
         * path relies on.
         */
        boolean singleValue;

        public LanguageInteger() {

        }

        public LanguageInteger(Map<String, Integer> values) {
            this.values = values;
            singleValue = false;
        }

        /**
         * Delegates to setValue, so the flag ends up true.
         */
        public LanguageInteger(Integer value) {
            setValue(value);
        }

        public void addValue(String key, Integer value) {
            values.put(key, value);
        }

        public Integer getValue() {
            return value;
        }

        public Map<String, Integer> getValues() {
            return values;
        }

        public boolean isSingleValue() {
            return singleValue;
        }

        public void setValue(Integer value) {
            this.value = value;
            singleValue = true;
        }

        /**
         * Stores the caller's map itself and clears singleValue, so getValue's result is then no
         * longer the active one.
         */
        public void setValues(Map<String, Integer> values) {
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
