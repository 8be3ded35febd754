package org.alsanix.app;

import android.content.Context;

import e.a.c.b_2;

abstract class InjectableActivity extends androidx.appcompat.app.c_2 implements b_2 {
  private volatile e.a.b.c.d.a componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  InjectableActivity() {
    init();
  }

  private void init() {
    addOnContextAvailableListener(
        new androidx.activity.d.b_2() {
          @Override
          public void a(Context context) {
            InjectableActivity.this.inject();
          }
        });
  }

  public final e.a.b.c.d.a getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected e.a.b.c.d.a createComponentManager() {
    return new e.a.b.c.d.a(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((DevelopModeActivityInjector) e()).injectDevelopModeActivity((DevelopModeActivity) e.a.c.d_2.a(this));
    }
  }

  @Override
  public final Object e() {
    return getComponentManager().e();
  }

  @Override
  public androidx.lifecycle.c0.b_2 getDefaultViewModelProviderFactory() {
    return e.a.b.c.c.a.a(this);
  }
}
