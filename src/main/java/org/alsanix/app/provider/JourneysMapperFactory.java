/*
 * Dagger factory that builds a FirebaseJourneysMapper through DataModule, passing in the
 * FirebaseImageMapper it takes from its provider.
 */
package org.alsanix.app.provider;

import org.alsanix.app.firebasedata.model.mappers.FirebaseImageMapper;
import org.alsanix.app.firebasedata.model.mappers.FirebaseJourneysMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class JourneysMapperFactory implements Factory<FirebaseJourneysMapper> {
  private final Provider<FirebaseImageMapper> imageMapperProvider;

  public JourneysMapperFactory(Provider<FirebaseImageMapper> imageMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public FirebaseJourneysMapper get() {
    // The image mapper is fetched from the provider on every get, so whether one mapper is shared
    // depends on how that provider is bound, not on this class.
    return provideJourneysMapper(imageMapperProvider.get());
  }

  /**
   * Static form for direct calls; a null from the module raises NullPointerException.
   */
  public static FirebaseJourneysMapper provideJourneysMapper(FirebaseImageMapper imageMapper) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideFirebaseJourneysMapper(imageMapper));
  }
}
