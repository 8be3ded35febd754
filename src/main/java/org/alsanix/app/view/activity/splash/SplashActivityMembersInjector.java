/*
 * Writes the given FirebaseDataSource into the activity's appNavigator field.
 */
package org.alsanix.app.view.activity.splash;

import org.alsanix.app.common.util.FirebaseDataSource;

public final class SplashActivityMembersInjector {
  public static void injectNavigator(SplashActivity instance, FirebaseDataSource navigator) {
    instance.appNavigator = navigator;
  }
}
