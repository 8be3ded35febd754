package org.alsanix.app.provider;

import org.alsanix.app.analytics.AnalyticsTracker;

public final class ApiServiceFactory implements e.b.b_2<AnalyticsTracker> {
  public static AnalyticsTracker provideApiService() {
    return e.b.e_2.d(CoreModule.INSTANCE.provideCacheStore());
  }
}
