/*
 * Dagger factory for FirebaseJourneysMapper. It stores a provider of FirebaseImageMapper and, on
 * each get, builds a new journeys mapper around the image mapper the provider returns.
 */
package org.alsanix.app.firebasedata.model.mappers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseJourneysMapper_Factory implements Factory<FirebaseJourneysMapper> {
  private final Provider<FirebaseImageMapper> firebaseImageMapperProvider;

  public FirebaseJourneysMapper_Factory(Provider<FirebaseImageMapper> firebaseImageMapperProvider) {
    this.firebaseImageMapperProvider = firebaseImageMapperProvider;
  }

  @Override
  public FirebaseJourneysMapper get() {
    // The provider is called on each get, so whether the image mapper is shared depends on how
    // that provider is scoped.
    return newInstance(firebaseImageMapperProvider.get());
  }

  public static FirebaseJourneysMapper_Factory create(
      Provider<FirebaseImageMapper> firebaseImageMapperProvider) {
    return new FirebaseJourneysMapper_Factory(firebaseImageMapperProvider);
  }

  /**
   * Builds a mapper straight from an image mapper the caller already holds.
   */
  public static FirebaseJourneysMapper newInstance(FirebaseImageMapper firebaseImageMapper) {
    return new FirebaseJourneysMapper(firebaseImageMapper);
  }
}
