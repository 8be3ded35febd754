package org.alsanix.app.view.fragment.journal;

/**
 * Provides the key instance that is requested for use in Dagger multi-binding.
 */
public final class JournalListViewModelKeyProvider implements e.b.b_2<String> {
  public static String provide() {
    return e.b.e_2.d(JournalListViewModelKey.getClassName());
  }
}
