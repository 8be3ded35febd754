/*
 * Static setters that write MainActivity's package-private injected fields for the injector; each
 * one only assigns the instance it is given.
 */
package org.alsanix.app.view.activity;

import org.alsanix.app.analytics.AnalyticsTracker;
import org.alsanix.app.deeplink.AppsFlyerTracker;

public final class MainActivityInjectors {
  public static void setCleanupManager(MainActivity instance, AnalyticsTracker cleanupManager) {
    instance.cleanupManager = cleanupManager;
  }

  public static void setContentRepository(MainActivity instance,
      AppsFlyerTracker contentRepository) {
    instance.contentRepository = contentRepository;
  }
}
