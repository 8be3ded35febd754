package org.alsanix.app;

import android.app.Application;

import e.a.b.c.d.d_2;
import e.a.b.c.d.e_2;
import e.a.b.c.e.a;
import e.a.c.b_2;

abstract class InjectableApplication extends Application implements b_2 {
  private final d_2 componentManagerHolder =
      new d_2(
          new e_2() {
            @Override
            public Object get() {
              return ApplicationComponent.builder()
                  .applicationContextModule(new a(InjectableApplication.this))
                  .build();
            }
          });

  public final d_2 getComponentManagerHolder() {
    return componentManagerHolder;
  }

  @Override
  public final Object e() {
    return getComponentManagerHolder().e();
  }

  @Override
  public void onCreate() {
    ((ApplicationInjector) e()).injectApplication((SBTApplication) e.a.c.d_2.a(this));
    super.onCreate();
  }
}
