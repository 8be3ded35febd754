package org.alsanix.app.provider;

import org.alsanix.app.firebasedata.model.mappers.FirebaseImageMapper;

public final class ImageMapperFactory implements e.b.b_2<FirebaseImageMapper> {
  public static FirebaseImageMapper provideImageMapper() {
    return e.b.e_2.d(DataModule.INSTANCE.provideFirebaseImageMapper());
  }
}
