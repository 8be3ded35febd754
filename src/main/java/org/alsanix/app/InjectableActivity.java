/*
 * Base activity that lazily creates a Hilt activity component manager and uses it to inject the
 * activity once its context becomes available, which happens during onCreate. Injection casts the
 * activity to DevelopModeActivity, so a subclass of any other type would fail that cast. The
 * default view-model factory is routed through Hilt so injected view models can be created.
 */
package org.alsanix.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class InjectableActivity extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * volatile, so the double-checked lazy creation in getComponentManager publishes a fully built
   * manager to other threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Guards inject so that repeated context-available callbacks inject only once.
   */
  private boolean injected = false;

  InjectableActivity() {
    init();
  }

  /**
   * Registered from the constructor, before any lifecycle call, so the listener is already in
   * place when the context becomes available.
   */
  private void init() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            InjectableActivity.this.inject();
          }
        });
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((DevelopModeActivityInjector) generatedComponent()).injectDevelopModeActivity((DevelopModeActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
