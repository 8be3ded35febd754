package org.alsanix.app.view.fragment;

import org.alsanix.app.deeplink.AppLaunchTracker;

public final class CheckInFragmentMembersInjector {
  public static void injectFragmentField(CheckInFragment instance, AppLaunchTracker userManager) {
    instance.userManager = userManager;
  }
}
