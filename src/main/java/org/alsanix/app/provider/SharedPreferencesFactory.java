/*
 * Dagger factory that supplies RemoteConfigPrefs from DataModule.provideStoredRemoteConfig, using
 * the Context taken from its provider on each get.
 */
package org.alsanix.app.provider;

import android.content.Context;

import org.alsanix.app.common.RemoteConfigPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<RemoteConfigPrefs> {
  private final Provider<Context> contextProvider;

  public SharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RemoteConfigPrefs get() {
    return provideSharedPreferences(contextProvider.get());
  }

  /**
   * Static entry point for direct use; Preconditions turns a null module result into a
   * NullPointerException.
   */
  public static RemoteConfigPrefs provideSharedPreferences(Context context) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideStoredRemoteConfig(context));
  }
}
