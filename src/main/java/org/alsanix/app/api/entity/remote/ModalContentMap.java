/*
 * Holds modal entries keyed by string and is the reply type of the modular modal fetch.
 */
package org.alsanix.app.api.entity.remote;

import java.util.LinkedHashMap;
import java.util.Map;

public class ModalContentMap {
    /**
     * LinkedHashMap keeps insertion order. Adding an existing key replaces its value but keeps the
     * entry's first position.
     */
    Map<String, ModalContent> values = new LinkedHashMap<>();

    public void addValue(String key, ModalContent value) {
        this.values.put(key, value);
    }

    public Map<String, ModalContent> getValues() {
        return this.values;
    }

    public void setValues(Map<String, ModalContent> values) {
        this.values = values;
    }
}
