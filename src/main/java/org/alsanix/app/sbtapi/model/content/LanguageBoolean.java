/*
 * Holds boolean values keyed by language in an insertion-ordered map. The Gson deserializer fills
 * it through addValue, and callers read it back through getValues.
 */
package org.alsanix.app.sbtapi.model.content;

import java.util.LinkedHashMap;
import java.util.Map;

public class LanguageBoolean {


        /**
         * Package-private, so the Parcel wrapper in this package reads and assigns it directly.
         * addValue and toString need it non-null.
         */
        Map<String, Boolean> values;

        public LanguageBoolean(Map<String, Boolean> values) {
            this.values = values;
        }

        public void addValue(String key, Boolean value) {
            values.put(key, value);
        }

        public Map<String, Boolean> getValues() {
            return values;
        }

        public void setValues(Map<String, Boolean> values) {
            this.values = values;
        }

        @Override
        public String toString() {
            return "{"+
                    "values='" + values.toString() + '\'' +
                    '}';
        }

    public LanguageBoolean() {
        values = new LinkedHashMap<String, Boolean>();
    }
}
