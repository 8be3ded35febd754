package org.alsanix.app.view.fragment.journeys;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the key that identifies the series list ViewModel.
 */
public final class SeriesListViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the ViewModel's class name, used as its key.
   */
  public static String provide() {
    // Fails through Dagger's check if the class name is null, rather than providing a null key.
    return Preconditions.checkNotNullFromProvides(SeriesListViewModelName.getViewModelClassName());
  }
}
