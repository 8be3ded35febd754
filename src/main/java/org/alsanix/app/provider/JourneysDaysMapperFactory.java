/*
 * Dagger factory that builds a FirebaseJourneysDaysMapper through DataModule, passing in the
 * FirebaseItemMapper it takes from its provider.
 */
package org.alsanix.app.provider;

import org.alsanix.app.firebasedata.model.mappers.FirebaseItemMapper;
import org.alsanix.app.firebasedata.model.mappers.FirebaseJourneysDaysMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class JourneysDaysMapperFactory implements Factory<FirebaseJourneysDaysMapper> {
  private final Provider<FirebaseItemMapper> itemMapperProvider;

  public JourneysDaysMapperFactory(Provider<FirebaseItemMapper> itemMapperProvider) {
    this.itemMapperProvider = itemMapperProvider;
  }

  @Override
  public FirebaseJourneysDaysMapper get() {
    // The item mapper is fetched from the provider on every get, so whether one mapper is shared
    // depends on how that provider is bound, not on this class.
    return provideJourneysDaysMapper(itemMapperProvider.get());
  }

  /**
   * Static form for direct calls; a null from the module raises NullPointerException.
   */
  public static FirebaseJourneysDaysMapper provideJourneysDaysMapper(FirebaseItemMapper itemMapper) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideFirebaseJourneysDaysMapper(itemMapper));
  }
}
