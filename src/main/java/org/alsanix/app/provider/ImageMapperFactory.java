/*
 * Dagger factory with no inputs that returns DataModule.provideFirebaseImageMapper on each get and
 * turns a null result into a NullPointerException.
 */
package org.alsanix.app.provider;

import org.alsanix.app.firebasedata.model.mappers.FirebaseImageMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageMapperFactory implements Factory<FirebaseImageMapper> {
  @Override
  public FirebaseImageMapper get() {
    return provideImageMapper();
  }

  public static FirebaseImageMapper provideImageMapper() {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideFirebaseImageMapper());
  }
}
