/*
 * Supplies the journal view-model name as a Factory; get delegates to provide, which null-checks
 * the name before returning it.
 */
package org.alsanix.app.view.activity.journeys_journal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JourneysJournalViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(JourneysJournalViewModelKey.getName());
  }
}
