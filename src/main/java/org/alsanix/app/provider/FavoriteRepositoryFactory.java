package org.alsanix.app.provider;

import android.content.Context;

import org.alsanix.app.journal.FavoriteCache;

public final class FavoriteRepositoryFactory implements e.b.b_2<FavoriteCache> {
  public static FavoriteCache provideFavoriteRepository(Context context) {
    return e.b.e_2.d(CoreModule.INSTANCE.provideApiPreferences(context));
  }
}
