package org.alsanix.app.provider;

import android.content.Context;

import org.alsanix.app.journal.PremiumCache;

public final class SubscriptionRepositoryFactory implements e.b.b_2<PremiumCache> {
  public static PremiumCache provideSubscriptionRepository(Context context) {
    return e.b.e_2.d(CoreModule.INSTANCE.provideLocalConfigStore(context));
  }
}
