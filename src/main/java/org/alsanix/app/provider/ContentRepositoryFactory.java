/*
 * Dagger factory that builds ContentListCache from CoreModule.provideStorage, with the Context
 * taken from its provider on every get.
 */
package org.alsanix.app.provider;

import android.content.Context;

import org.alsanix.app.journal.ContentListCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContentRepositoryFactory implements Factory<ContentListCache> {
  private final Provider<Context> contextProvider;

  public ContentRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentListCache get() {
    return provideContentRepository(contextProvider.get());
  }

  /**
   * Can also be called directly with a Context; Preconditions turns a null returned by the module
   * into a NullPointerException.
   */
  public static ContentListCache provideContentRepository(Context context) {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideStorage(context));
  }
}
