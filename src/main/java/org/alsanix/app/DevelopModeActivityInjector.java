/*
 * Contract through which the activity component injects the develop-mode activity's fields.
 */
package org.alsanix.app;

public interface DevelopModeActivityInjector {
  void injectDevelopModeActivity(DevelopModeActivity activity);
}
