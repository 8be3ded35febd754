/*
 * Dagger factory with no inputs: each get calls CoreModule.provideCacheStore for an
 * AnalyticsTracker and rejects a null result with NullPointerException.
 */
package org.alsanix.app.provider;

import org.alsanix.app.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceFactory implements Factory<AnalyticsTracker> {
  @Override
  public AnalyticsTracker get() {
    return provideApiService();
  }

  public static AnalyticsTracker provideApiService() {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideCacheStore());
  }
}
