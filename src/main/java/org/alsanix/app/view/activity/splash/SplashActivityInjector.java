package org.alsanix.app.view.activity.splash;

/**
 * SplashBaseActivity.inject casts the object from generatedComponent() to this type.
 */
public interface SplashActivityInjector {
  /**
   * Injects the dependencies of the given {@link SplashActivity}.
   */
  void injectSplashActivity(SplashActivity splashActivity);
}
