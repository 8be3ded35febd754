/*
 * Injection contract that fills MainActivity's fields; the generated component is cast to this
 * interface.
 */
package org.alsanix.app.view.activity;

public interface MainActivityInjector {
  void inject(MainActivity mainActivity);
}
