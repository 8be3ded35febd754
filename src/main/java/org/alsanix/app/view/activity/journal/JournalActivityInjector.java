/*
 * Entry point through which a Dagger component injects a JournalActivity.
 */
package org.alsanix.app.view.activity.journal;

public interface JournalActivityInjector {
    void injectJournalActivity(JournalActivity journalActivity);
}
