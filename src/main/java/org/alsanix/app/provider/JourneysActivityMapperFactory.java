/*
 * Dagger factory with no dependencies: each get returns the FirebaseJourneysActivityMapper built
 * by DataModule, and a null from the module raises NullPointerException through Preconditions.
 */
package org.alsanix.app.provider;

import org.alsanix.app.firebasedata.model.mappers.FirebaseJourneysActivityMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JourneysActivityMapperFactory implements Factory<FirebaseJourneysActivityMapper> {
  @Override
  public FirebaseJourneysActivityMapper get() {
    return provideJourneysActivityMapper();
  }

  public static FirebaseJourneysActivityMapper provideJourneysActivityMapper() {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideFirebaseJourneysActivityMapper());
  }
}
