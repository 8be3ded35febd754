package org.alsanix.app.provider;

import org.alsanix.app.firebasedata.model.mappers.FirebaseItemMapper;

public final class ItemMapperFactory implements e.b.b_2<FirebaseItemMapper> {
  public static FirebaseItemMapper provideItemMapper() {
    return e.b.e_2.d(DataModule.INSTANCE.provideFirebaseItemMapper());
  }
}
