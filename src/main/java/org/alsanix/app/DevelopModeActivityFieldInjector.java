/*
 * Static setter the injector uses to assign the activity's package-private remote-config field.
 */
package org.alsanix.app;

import org.alsanix.app.common.util.FirebaseDataSource;

public final class DevelopModeActivityFieldInjector {
  public static void setRemoteConfigField(DevelopModeActivity instance,
      FirebaseDataSource remoteConfigField) {
    instance.remoteConfig = remoteConfigField;
  }
}
