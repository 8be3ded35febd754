/*
 * Holds test names mapped to screen names, kept in insertion order by the default LinkedHashMap;
 * contains reports false both for a missing name and for one mapped to null.
 */
package org.alsanix.app.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class ABTests {

    Map<String, String> values = new LinkedHashMap<>();

    public ABTests() {
    }

    public void addTest(String testName, String screen) {
        values.put(testName, screen);
    }

    public boolean contains(String skuNameKey) {
        return values.get(skuNameKey) != null;
    }

    public String getScreen(String skuNameKey) {
        return values.get(skuNameKey);
    }

    /**
     * Returns the live map, so changes made by callers affect this object.
     */
    public Map<String, String> getValues() {
        return values;
    }

    public void setValues(LinkedHashMap<String, String> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        return "ABTests{" +
                "values=" + values +
                '}';
    }
}
