/*
 * Holds the analytics property key, taken from AppConstants' presenter key.
 */
package org.alsanix.app.common;

public final class AnalyticsConstants {
    private AnalyticsConstants() {
    }

    public static final class Property {
        public static final String key = AppConstants.AnalyticsKeys.presenterKey;

        private Property() {
        }
    }
}
