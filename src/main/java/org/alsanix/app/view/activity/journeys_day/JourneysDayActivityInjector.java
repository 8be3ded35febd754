/*
 * Entry point through which a Dagger component injects a JourneysDayActivity.
 */
package org.alsanix.app.view.activity.journeys_day;

public interface JourneysDayActivityInjector {
    void injectJourneysDayActivity(JourneysDayActivity journeysDayActivity);
}
