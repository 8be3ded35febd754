package org.alsanix.app.provider;

import android.content.Context;

import org.alsanix.app.journal.CommonPreferences;

public final class CommonRepositoryFactory implements e.b.b_2<CommonPreferences> {
  public static CommonPreferences provideCommonRepository(Context context) {
    return e.b.e_2.d(CoreModule.INSTANCE.provideDatabase(context));
  }
}
