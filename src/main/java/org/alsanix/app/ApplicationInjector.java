/*
 * Contract through which the application component injects fields into the application object.
 */
package org.alsanix.app;

public interface ApplicationInjector {
  void injectApplication(SBTApplication app);
}
