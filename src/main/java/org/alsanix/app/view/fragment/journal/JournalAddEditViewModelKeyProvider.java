package org.alsanix.app.view.fragment.journal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the key instance that is requested for use in Dagger multi-binding.
 */
public final class JournalAddEditViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Static so the key can be had without an instance. A null key throws NullPointerException.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(JournalAddEditViewModelKey.getClassName());
  }
}
