package org.alsanix.app.provider;

import org.alsanix.app.journal.OauthTokenCache;

public final class TokenMapperFactory implements e.b.b_2<i.b_2> {
  public static i.b_2 provideTokenMapper(OauthTokenCache store) {
    return e.b.e_2.d(NetworkModule.INSTANCE.createApiClient(store));
  }
}
