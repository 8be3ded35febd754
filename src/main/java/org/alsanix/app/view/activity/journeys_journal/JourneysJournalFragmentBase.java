/*
 * Gives the journal entries fragment a lazily created Hilt fragment component and injects the
 * fragment on its first attach. Both onAttach overloads call initContext. That method wraps the
 * host context with the fragment's component and injects only the first time, so whichever
 * overload runs first does the work. getContext and the layout inflater expose that wrapped
 * context, and view models come from Hilt's fragment factory.
 */
package org.alsanix.app.view.activity.journeys_journal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class JourneysJournalFragmentBase extends Fragment implements GeneratedComponentManager<Object> {

  /**
   * Null until the first attach; after that, getContext returns this wrapper instead of the raw
   * host context.
   */
  private ContextWrapper baseContext;

  private volatile FragmentComponentManager componentManager;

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
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectFragment();
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Compares against the activity behind the earlier wrapper. A first attach passes because the
    // wrapper is still null, while attaching the same instance to a different activity fails the
    // check.
    ContextWrapper wrappedContext = baseContext;
    // A retained fragment must not be attached to a different activity.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained."
    );
    initContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the inflater means views inflated by this fragment see the component-bearing
    // context rather than the plain host context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null before onAttach has run, because the wrapper does not exist yet.
    return baseContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectFragment() {
    // The flag is set before inject runs, so a re-entrant call made during injection does nothing.
    if (!injected) {
      injected = true;
      ((JourneysJournalFragmentComponent) generatedComponent()).inject(
          (JournalEntriesFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
