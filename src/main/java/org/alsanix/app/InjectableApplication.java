/*
 * Base application that owns the application component manager and injects the application object
 * at the start of onCreate. The supplier builds the component with the application as its context
 * module; the manager creates it on first request and generatedComponent returns that same
 * instance. Injection runs before super.onCreate, so a subclass's code after its own super call
 * sees injected fields.
 */
package org.alsanix.app;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class InjectableApplication extends Application implements GeneratedComponentManager<Object> {
  private final ApplicationComponentManager componentManagerHolder =
      new ApplicationComponentManager(
          new ComponentSupplier() {
            @Override
            public Object get() {
              return ApplicationComponent.builder()
                  .applicationContextModule(new ApplicationContextModule(InjectableApplication.this))
                  .build();
            }
          });

  public final ApplicationComponentManager getComponentManagerHolder() {
    return componentManagerHolder;
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManagerHolder().generatedComponent();
  }

  @Override
  public void onCreate() {
    ((ApplicationInjector) generatedComponent()).injectApplication((SBTApplication) UnsafeCasts.unsafeCast(this));
    super.onCreate();
  }
}
