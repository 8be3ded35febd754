/*
 * Dagger factory that gets FavoriteCache from CoreModule.provideApiPreferences, passing the
 * Context its provider returns on each get.
 */
package org.alsanix.app.provider;

import android.content.Context;

import org.alsanix.app.journal.FavoriteCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FavoriteRepositoryFactory implements Factory<FavoriteCache> {
  private final Provider<Context> contextProvider;

  public FavoriteRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FavoriteCache get() {
    return provideFavoriteRepository(contextProvider.get());
  }

  /**
   * Static form for direct calls; Preconditions rejects a null from the module with
   * NullPointerException.
   */
  public static FavoriteCache provideFavoriteRepository(Context context) {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideApiPreferences(context));
  }
}
