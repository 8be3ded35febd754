/*
 * Persists the A/B test assignments as JSON under the key "collection" in the preferences file
 * "org.alsanix.app.user_ab_test", and decodes them with the basic Gson instead of the one
 * BaseCache creates by default.
 */
package org.alsanix.app.journal;

import android.content.Context;

import com.google.gson.Gson;

import org.alsanix.app.api.GsonFactory;
import org.alsanix.app.model.ABTests;

public class ABTestsCache extends BaseCache<ABTests> {


    public ABTestsCache(Context context) {
        super(context, ABTests.class);
    }

    @Override
    protected Gson createGson() {
        return GsonFactory.createBasicGson(false);
    }

    public ABTests getTests() {
        ABTests tests = super.load();
        // When nothing is stored, load returns null, so a new ABTests is returned instead.
        if (tests == null) {
            tests = new ABTests();
        }
        return tests;
    }

    @Override
    String getPrefsSuffix() {
        return ".user_ab_test";
    }

    @Override
    String getKey() {
        return "collection";
    }
}
