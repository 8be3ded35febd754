package org.alsanix.app.provider;

import org.alsanix.app.firebasedata.model.mappers.FirebaseJourneysActivityMapper;

public final class JourneysActivityMapperFactory implements e.b.b_2<FirebaseJourneysActivityMapper> {
  public static FirebaseJourneysActivityMapper provideJourneysActivityMapper() {
    return e.b.e_2.d(DataModule.INSTANCE.provideFirebaseJourneysActivityMapper());
  }
}
