/*
 * Returns the fully qualified JourneysJournalViewModel class name as a fixed string.
 */
package org.alsanix.app.view.activity.journeys_journal;

public final class JourneysJournalViewModelKey {
    public static String getName() {
        return "org.alsanix.app.view.activity.journeys_journal.JourneysJournalViewModel";
    }
}
