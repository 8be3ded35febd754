/*
 * Base of the splash activity that performs Hilt injection. The constructor registers a
 * context-available listener whose callback calls inject(), which fetches the activity component
 * and passes the activity to SplashActivityInjector. The component manager is created lazily on
 * first use and shared by later calls. The default ViewModel factory is wrapped with Hilt's
 * activity factory.
 */
package org.alsanix.app.view.activity.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;


abstract class SplashBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject() run its body at most once, even if the listener fires again.
   */
  private boolean injected = false;

  SplashBaseActivity() {
    super();
    // Registering in the constructor puts the listener in place before the activity's context
    // becomes available.
    init();
  }

  private void init() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Gets the generated component manager.
   */
  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking on a volatile field, so concurrent callers create at most one
    // manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the generated component manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((SplashActivityInjector) generatedComponent()).injectSplashActivity(((SplashActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Gets the default ViewModelProvider.Factory for this activity.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
