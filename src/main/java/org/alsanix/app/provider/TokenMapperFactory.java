/*
 * Dagger factory that produces an OkHttp Authenticator from NetworkModule.createApiClient, using
 * the OauthTokenCache its provider yields on each get.
 */
package org.alsanix.app.provider;

import org.alsanix.app.journal.OauthTokenCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Authenticator;

public final class TokenMapperFactory implements Factory<Authenticator> {
  private final Provider<OauthTokenCache> storeProvider;

  public TokenMapperFactory(Provider<OauthTokenCache> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Authenticator get() {
    return provideTokenMapper(storeProvider.get());
  }

  /**
   * Static form for direct calls; Preconditions rejects a null result with NullPointerException.
   */
  public static Authenticator provideTokenMapper(OauthTokenCache store) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createApiClient(store));
  }
}
