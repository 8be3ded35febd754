package org.alsanix.app.view.fragment.journeys;

/**
 * Holds the class name of the series list ViewModel.
 */
public final class SeriesListViewModelName {
  /**
   * Returns the fully qualified class name of the series list ViewModel.
   */
  public static String getViewModelClassName() {
    // Must stay equal to the ViewModel's fully qualified name if that class moves.
    return "org.alsanix.app.view.fragment.journeys.SeriesListViewModel";
  }
}
