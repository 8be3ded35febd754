package org.alsanix.app.view.activity.journeys_journal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class JourneysJournalFragmentBase extends Fragment implements e.a.c.b_2 {

  private ContextWrapper baseContext;

  private volatile e.a.b.c.d.f_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  JourneysJournalFragmentBase() {
    super();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
  }

  private void initContext() {
    if (baseContext == null) {
      baseContext = e.a.b.c.d.f_2.b(super.getContext(), this);
      injectFragment();
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = baseContext;
    // A retained fragment must not be attached to a different activity.
    e.a.c.c_2.c(
        wrappedContext == null || e.a.b.c.d.f_2.d(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained."
    );
    initContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(e.a.b.c.d.f_2.c(inflater, this));
  }

  @Override
  public final Object e() {
    return getComponentManager().e();
  }

  @Override
  public Context getContext() {
    return baseContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return e.a.b.c.c.a.b(this);
  }

  public final e.a.b.c.d.f_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected e.a.b.c.d.f_2 createComponentManager() {
    return new e.a.b.c.d.f_2(this);
  }

  protected void injectFragment() {
    if (!injected) {
      injected = true;
      ((JourneysJournalFragmentComponent) e()).inject(
          (JournalEntriesFragment) e.a.c.d_2.a(this));
    }
  }
}
