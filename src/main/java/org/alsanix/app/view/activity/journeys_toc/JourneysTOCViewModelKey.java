/*
 * Returns the fully qualified JourneysTOCViewModel class name as a fixed string.
 */
package org.alsanix.app.view.activity.journeys_toc;

public final class JourneysTOCViewModelKey {
    public static String getName() {
        return "org.alsanix.app.view.activity.journeys_toc.JourneysTOCViewModel";
    }
}
