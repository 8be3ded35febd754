package org.alsanix.app.view.fragment;

public interface CheckInFragmentInjector {
  void injectCheckInFragment(CheckInFragment checkInFragment);
}
