package org.alsanix.app.view.activity.journeys_toc;

public final class JourneysTOCViewModelKeyProvider implements e.b.b_2<String> {
  public static String provideKey() {
    return e.b.e_2.d(JourneysTOCViewModelKey.getName());
  }
}
