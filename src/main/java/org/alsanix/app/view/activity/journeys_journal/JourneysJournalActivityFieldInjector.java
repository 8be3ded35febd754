package org.alsanix.app.view.activity.journeys_journal;

public final class JourneysJournalActivityFieldInjector {

    public static void injectDependency(JourneysJournalActivity targe, g.a.r.a disposables) {
        targe.disposables = disposables;
    }
}
