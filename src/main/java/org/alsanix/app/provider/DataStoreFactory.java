package org.alsanix.app.provider;

import android.content.Context;

import org.alsanix.app.common.util.FirebaseDataSource;

public final class DataStoreFactory implements e.b.b_2<FirebaseDataSource> {
  public static FirebaseDataSource provideDataStore(Context context) {
    return e.b.e_2.d(DataModule.INSTANCE.provideRemoteConfigHelper(context));
  }
}
