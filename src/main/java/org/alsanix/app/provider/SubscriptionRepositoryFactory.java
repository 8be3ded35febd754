/*
 * Dagger factory that returns PremiumCache from CoreModule.provideLocalConfigStore, built with the
 * Context taken from its provider on each get.
 */
package org.alsanix.app.provider;

import android.content.Context;

import org.alsanix.app.journal.PremiumCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SubscriptionRepositoryFactory implements Factory<PremiumCache> {
  private final Provider<Context> contextProvider;

  public SubscriptionRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PremiumCache get() {
    return provideSubscriptionRepository(contextProvider.get());
  }

  /**
   * Can be called without an instance; a null from the module ends in a NullPointerException
   * through Preconditions.
   */
  public static PremiumCache provideSubscriptionRepository(Context context) {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideLocalConfigStore(context));
  }
}
