/*
 * Implemented by the generated component; BaseScreenFragment.inject casts its component to this
 * type.
 */
package org.alsanix.app.view.fragment.search;

public interface SearchFragmentInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
