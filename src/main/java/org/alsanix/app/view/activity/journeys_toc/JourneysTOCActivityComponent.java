/*
 * Declares the injection entry point that fills in a JourneysTOCActivity's dependencies.
 */
package org.alsanix.app.view.activity.journeys_toc;

public interface JourneysTOCActivityComponent {

    void inject(JourneysTOCActivity activity);
}
