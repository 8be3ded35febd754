package org.alsanix.app.view.activity.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import e.a.c.b_2;

abstract class SplashBaseActivity extends AppCompatActivity implements b_2 {
  private volatile e.a.b.c.d.a componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  SplashBaseActivity() {
    super();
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
  public final e.a.b.c.d.a getComponentManager() {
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
  protected e.a.b.c.d.a createComponentManager() {
    return new e.a.b.c.d.a(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((SplashActivityInjector) e()).injectSplashActivity(((SplashActivity) e.a.c.d_2.a(this)));
    }
  }

  @Override
  public final Object e() {
    return getComponentManager().e();
  }

  /**
   * Gets the default ViewModelProvider.Factory for this activity.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return e.a.b.c.c.a.a(this);
  }
}
