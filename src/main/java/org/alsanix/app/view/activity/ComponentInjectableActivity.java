/*
 * Abstract base that injects dependencies into MainActivity through a Hilt activity component
 * created on demand. The constructor registers a context-available callback that performs the
 * injection once. The component manager is created on first request, under a lock.
 */
package org.alsanix.app.view.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;


abstract class ComponentInjectableActivity extends AbstractToolbarActivity implements GeneratedComponentManager<Object> {
  /**
   * volatile supports double-checked locking: the field is read without the lock and written only
   * once, inside it.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object componentLock = new Object();

  private boolean injected = false;

  ComponentInjectableActivity() {
    super();
    init();
  }

  private void init() {
    addOnContextAvailableListener(
            new OnContextAvailableListener() {
              @Override
              public void onContextAvailable(Context context) {
                ComponentInjectableActivity.this.injectActivity();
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

  protected void injectActivity() {
    // The injected flag makes repeated context-available callbacks inject only once. The cast
    // assumes this instance is a MainActivity.
    if (!injected) {
      injected = true;
      ((MainActivityInjector) generatedComponent()).inject((MainActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory in Hilt's activity factory so that injected view models can be
    // created.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
