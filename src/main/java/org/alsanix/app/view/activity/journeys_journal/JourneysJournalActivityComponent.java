/*
 * Declares the injection entry point that fills in a JourneysJournalActivity's dependencies.
 */
package org.alsanix.app.view.activity.journeys_journal;

public interface JourneysJournalActivityComponent {

    void inject(JourneysJournalActivity activity);
}
