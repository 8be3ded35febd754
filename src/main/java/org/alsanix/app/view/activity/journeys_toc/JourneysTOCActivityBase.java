/*
 * Provides dependency injection for JourneysTOCActivity through a lazily built Hilt activity
 * component. The constructor registers a context-available listener. When that listener fires,
 * injectActivity fetches the component through getComponentManager and injects the concrete
 * activity into it. The component manager is created once and then reused, and the default
 * view-model factory is routed through Hilt's activity factory.
 */
package org.alsanix.app.view.activity.journeys_toc;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import org.alsanix.app.view.activity.AbstractToolbarActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class JourneysTOCActivityBase extends AbstractToolbarActivity implements GeneratedComponentManager<Object> {

  /**
   * Volatile so that the double-checked null test in getComponentManager sees a fully built
   * manager even when another thread created it.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  JourneysTOCActivityBase() {
    super();
    // Called from the constructor so the listener is registered before the context is dispatched;
    // the injected flag then limits injection to once.
    init();
  }

  private void init() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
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
    if (!injected) {
      injected = true;
      ((JourneysTOCActivityComponent) generatedComponent()).inject(
          (JourneysTOCActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
