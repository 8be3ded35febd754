/*
 * Dagger factory that produces a FirebaseDataSource through DataModule.provideRemoteConfigHelper,
 * using the Context its provider yields on each get.
 */
package org.alsanix.app.provider;

import android.content.Context;

import org.alsanix.app.common.util.FirebaseDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DataStoreFactory implements Factory<FirebaseDataSource> {
  private final Provider<Context> contextProvider;

  public DataStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseDataSource get() {
    return provideDataStore(contextProvider.get());
  }

  /**
   * Static form for use without an instance; Preconditions throws NullPointerException if the
   * module returns null.
   */
  public static FirebaseDataSource provideDataStore(Context context) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideRemoteConfigHelper(context));
  }
}
