package org.alsanix.app.provider;

import android.content.Context;

import org.alsanix.app.common.RemoteConfigPrefs;

public final class SharedPreferencesFactory implements e.b.b_2<RemoteConfigPrefs> {
  public static RemoteConfigPrefs provideSharedPreferences(Context context) {
    return e.b.e_2.d(DataModule.INSTANCE.provideStoredRemoteConfig(context));
  }
}
