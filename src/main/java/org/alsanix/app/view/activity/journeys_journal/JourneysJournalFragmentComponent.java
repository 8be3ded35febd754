/*
 * Declares the injection entry point that fills in a JournalEntriesFragment's dependencies.
 */
package org.alsanix.app.view.activity.journeys_journal;

public interface JourneysJournalFragmentComponent {

    void inject(JournalEntriesFragment fragment);
}
