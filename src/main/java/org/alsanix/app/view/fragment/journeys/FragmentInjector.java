/*
 * Contract through which the dependency component injects a SeriesListFragment.
 */
package org.alsanix.app.view.fragment.journeys;

public interface FragmentInjector {
  void inject(SeriesListFragment seriesListFragment);
}
