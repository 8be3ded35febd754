/*
 * Dagger factory for FirebaseJourneysDaysMapper. It keeps a provider of FirebaseItemMapper and, on
 * each get, builds a new days mapper from whatever item mapper the provider returns.
 */
package org.alsanix.app.firebasedata.model.mappers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseJourneysDaysMapper_Factory implements Factory<FirebaseJourneysDaysMapper> {
  private final Provider<FirebaseItemMapper> firebaseItemMapperProvider;

  public FirebaseJourneysDaysMapper_Factory(Provider<FirebaseItemMapper> firebaseItemMapperProvider) {
    this.firebaseItemMapperProvider = firebaseItemMapperProvider;
  }

  @Override
  public FirebaseJourneysDaysMapper get() {
    // The provider is asked on every get, so whether instances are shared depends on that
    // provider.
    return newInstance(firebaseItemMapperProvider.get());
  }

  public static FirebaseJourneysDaysMapper_Factory create(
      Provider<FirebaseItemMapper> firebaseItemMapperProvider) {
    return new FirebaseJourneysDaysMapper_Factory(firebaseItemMapperProvider);
  }

  /**
   * Static entry point that builds a mapper from an item mapper already in hand, without going
   * through a provider.
   */
  public static FirebaseJourneysDaysMapper newInstance(FirebaseItemMapper firebaseItemMapper) {
    return new FirebaseJourneysDaysMapper(firebaseItemMapper);
  }
}
