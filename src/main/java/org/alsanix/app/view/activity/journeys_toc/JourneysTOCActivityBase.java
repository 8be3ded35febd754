package org.alsanix.app.view.activity.journeys_toc;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import org.alsanix.app.view.activity.AbstractToolbarActivity;

public abstract class JourneysTOCActivityBase extends AbstractToolbarActivity implements e.a.c.b_2 {

  private volatile e.a.b.c.d.a componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  JourneysTOCActivityBase() {
    super();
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
  public final Object e() {
    return getComponentManager().e();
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

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((JourneysTOCActivityComponent) e()).inject(
          (JourneysTOCActivity) e.a.c.d_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return e.a.b.c.c.a.a(this);
  }
}
