package org.alsanix.app.view.activity.power_up;

import dagger.internal.Factory;

/**
 * Provides the key instance that is requested for use in Dagger multi-binding.
 */
public final class PowerUpActivityViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // Must equal the fully qualified name of PowerUpActivityViewModel; renaming or moving that
    // class needs this string changed.
    return "org.alsanix.app.view.activity.power_up.PowerUpActivityViewModel";
  }
}
