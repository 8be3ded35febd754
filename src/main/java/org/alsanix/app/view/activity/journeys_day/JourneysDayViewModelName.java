/*
 * Returns a fixed string naming the JourneysDayViewModel class by its full package path.
 */
package org.alsanix.app.view.activity.journeys_day;

public final class JourneysDayViewModelName {
    public static String getClassName() {
        return "org.alsanix.app.view.activity.journeys_day.JourneysDayViewModel";
    }
}
