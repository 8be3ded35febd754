package org.alsanix.app.view.activity.journeys_journal;

public final class JourneysJournalViewModelKeyProvider implements e.b.b_2<String> {
  public static String provideKey() {
    return e.b.e_2.d(JourneysJournalViewModelKey.getName());
  }
}
