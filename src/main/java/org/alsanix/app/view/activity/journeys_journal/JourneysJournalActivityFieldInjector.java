/*
 * Assigns the supplied CompositeDisposable directly to the activity's disposables field, replacing
 * any earlier value.
 */
package org.alsanix.app.view.activity.journeys_journal;

public final class JourneysJournalActivityFieldInjector {

    public static void injectDependency(JourneysJournalActivity targe, io.reactivex.disposables.CompositeDisposable disposables) {
        targe.disposables = disposables;
    }
}
