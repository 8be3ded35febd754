/*
 * Dagger factory with no inputs that returns DataModule.provideFirebaseItemMapper on each get and
 * turns a null result into a NullPointerException.
 */
package org.alsanix.app.provider;

import org.alsanix.app.firebasedata.model.mappers.FirebaseItemMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemMapperFactory implements Factory<FirebaseItemMapper> {
  @Override
  public FirebaseItemMapper get() {
    return provideItemMapper();
  }

  public static FirebaseItemMapper provideItemMapper() {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideFirebaseItemMapper());
  }
}
