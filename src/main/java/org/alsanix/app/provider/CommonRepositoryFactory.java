/*
 * Dagger factory that builds CommonPreferences from CoreModule.provideDatabase, using the Context
 * taken from its provider on each get.
 */
package org.alsanix.app.provider;

import android.content.Context;

import org.alsanix.app.journal.CommonPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CommonRepositoryFactory implements Factory<CommonPreferences> {
  private final Provider<Context> contextProvider;

  public CommonRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CommonPreferences get() {
    return provideCommonRepository(contextProvider.get());
  }

  /**
   * Static entry point that works without a factory instance; Preconditions turns a null from the
   * module into a NullPointerException.
   */
  public static CommonPreferences provideCommonRepository(Context context) {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideDatabase(context));
  }
}
