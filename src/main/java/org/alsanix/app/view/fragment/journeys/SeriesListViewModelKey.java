package org.alsanix.app.view.fragment.journeys;

/**
 * Provides the key that identifies the series list ViewModel.
 */
public final class SeriesListViewModelKey implements e.b.b_2<String> {
  /**
   * Returns the ViewModel's class name, used as its key.
   */
  public static String getViewModelKey() {
    return e.b.e_2.d(SeriesListViewModelName.getViewModelClassName());
  }
}
