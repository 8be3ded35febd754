/*
 * Dagger factory for FirebaseItemMapper. It shares one factory instance, and every get builds a
 * new mapper with no arguments.
 */
package org.alsanix.app.firebasedata.model.mappers;

import dagger.internal.Factory;

public final class FirebaseItemMapper_Factory implements Factory<FirebaseItemMapper> {
  @Override
  public FirebaseItemMapper get() {
    return newInstance();
  }

  public static FirebaseItemMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseItemMapper newInstance() {
    return new FirebaseItemMapper();
  }

  /**
   * Lazy holder, so the shared factory is made when create is first called.
   */
  private static final class InstanceHolder {
    private static final FirebaseItemMapper_Factory INSTANCE = new FirebaseItemMapper_Factory();
  }
}
