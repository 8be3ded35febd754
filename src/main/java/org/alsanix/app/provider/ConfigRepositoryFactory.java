package org.alsanix.app.provider;

import android.content.Context;

import org.alsanix.app.common.RemoteConfigPrefs;
import org.alsanix.app.common.util.FirebaseDataSource;

public final class ConfigRepositoryFactory implements e.b.b_2<org.alsanix.app.deeplink.AppLaunchTracker> {
  public static org.alsanix.app.deeplink.AppLaunchTracker provideConfigRepository(Context context,
      FirebaseDataSource store, RemoteConfigPrefs preferences) {
    return e.b.e_2.d(DataModule.INSTANCE.provideRemoteConfigRepository(context, store, preferences));
  }
}
