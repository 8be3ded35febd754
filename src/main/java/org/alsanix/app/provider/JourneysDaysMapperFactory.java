package org.alsanix.app.provider;

import org.alsanix.app.firebasedata.model.mappers.FirebaseItemMapper;
import org.alsanix.app.firebasedata.model.mappers.FirebaseJourneysDaysMapper;

public final class JourneysDaysMapperFactory implements e.b.b_2<FirebaseJourneysDaysMapper> {
  public static FirebaseJourneysDaysMapper provideJourneysDaysMapper(FirebaseItemMapper itemMapper) {
    return e.b.e_2.d(DataModule.INSTANCE.provideFirebaseJourneysDaysMapper(itemMapper));
  }
}
