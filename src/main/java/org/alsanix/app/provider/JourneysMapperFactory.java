package org.alsanix.app.provider;

import org.alsanix.app.firebasedata.model.mappers.FirebaseImageMapper;
import org.alsanix.app.firebasedata.model.mappers.FirebaseJourneysMapper;

public final class JourneysMapperFactory implements e.b.b_2<FirebaseJourneysMapper> {
  public static FirebaseJourneysMapper provideJourneysMapper(FirebaseImageMapper imageMapper) {
    return e.b.e_2.d(DataModule.INSTANCE.provideFirebaseJourneysMapper(imageMapper));
  }
}
