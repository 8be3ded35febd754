/*
 * Static setter the injector uses to assign the application's package-private helper field.
 */
package org.alsanix.app;

import org.alsanix.app.deeplink.AppsFlyerTracker;

public final class SBTApplicationFieldInjector {
  public static void setApplicationHelper(SBTApplication instance,
      AppsFlyerTracker applicationHelper) {
    instance.applicationHelper = applicationHelper;
  }
}
