/*
 * Dagger factory for FirebaseImageMapper. It shares one factory instance, and every get builds a
 * new mapper with the no-argument constructor.
 */
package org.alsanix.app.firebasedata.model.mappers;

import dagger.internal.Factory;

public final class FirebaseImageMapper_Factory implements Factory<FirebaseImageMapper> {
  @Override
  public FirebaseImageMapper get() {
    return newInstance();
  }

  public static FirebaseImageMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseImageMapper newInstance() {
    return new FirebaseImageMapper();
  }

  /**
   * The nested holder creates the shared factory the first time create runs.
   */
  private static final class InstanceHolder {
    private static final FirebaseImageMapper_Factory INSTANCE = new FirebaseImageMapper_Factory();
  }
}
