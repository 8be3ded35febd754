/*
 * Dagger factory that builds an AppLaunchTracker through DataModule.provideRemoteConfigRepository
 * from a Context, a FirebaseDataSource and RemoteConfigPrefs, each taken from its own provider.
 */
package org.alsanix.app.provider;

import android.content.Context;

import org.alsanix.app.common.RemoteConfigPrefs;
import org.alsanix.app.common.util.FirebaseDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConfigRepositoryFactory implements Factory<org.alsanix.app.deeplink.AppLaunchTracker> {
  private final Provider<Context> contextProvider;
  private final Provider<FirebaseDataSource> storeProvider;
  private final Provider<RemoteConfigPrefs> preferencesProvider;

  public ConfigRepositoryFactory(Provider<Context> contextProvider, Provider<FirebaseDataSource> storeProvider, Provider<RemoteConfigPrefs> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public org.alsanix.app.deeplink.AppLaunchTracker get() {
    // Each get pulls all three dependencies fresh from their providers, in parameter order, and
    // passes them to the static method; this class keeps no instance between calls.
    return provideConfigRepository(contextProvider.get(), storeProvider.get(), preferencesProvider.get());
  }

  /**
   * A null returned by the module method is rejected with NullPointerException.
   */
  public static org.alsanix.app.deeplink.AppLaunchTracker provideConfigRepository(Context context,
      FirebaseDataSource store, RemoteConfigPrefs preferences) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideRemoteConfigRepository(context, store, preferences));
  }
}
