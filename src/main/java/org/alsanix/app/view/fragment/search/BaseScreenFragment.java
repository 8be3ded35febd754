/*
 * Wires a fragment into Hilt and lets it hide or restore the host's bottom navigation. On attach,
 * the fragment wraps its context through FragmentComponentManager, and creating that wrapper
 * triggers a one-time injection through the generated component. The component manager is built
 * lazily under a lock. Inflated views and the default ViewModel factory both go through Hilt's
 * wrappers. getContext returns null until onAttach has run. setupViews calls initScreenName and
 * then copies screenName into pendingAction, so subclasses must set screenName there.
 */
package org.alsanix.app.view.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of the screens that name themselves ({@link #initScreenName()}) and can hide the host's
 * bottom navigation while they show.
 */
public abstract class BaseScreenFragment extends org.alsanix.app.view.fragment.BaseFragment implements GeneratedComponentManager<Object> {
    /** What hides and shows the bottom navigation of the host activity. */
    public interface NavigationHost {
        /**
         * Passing true shows the navigation and false hides it; onDestroyView always passes true.
         */
        void showNavigation(boolean show);
    }

    /** The name the screen is logged under; set by {@link #initScreenName()}. */
    protected String screenName;

    /**
     * Starts as a no-op, so calls made before attach, or under a context that is not a
     * NavigationHost, do nothing.
     */
    protected NavigationHost navigationHost = show -> { };

    /**
     * Stays null until the first attach, and getContext returns this field directly.
     */
    private ContextWrapper contextWrapper;
    /**
     * Volatile, so a thread that sees it non-null in getComponentManager's unlocked check also
     * sees the fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * The wrapper is made from the superclass context only once, and injection follows at once, so
     * dependencies are ready as soon as a context exists.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.inject();
        }

    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public Context getContext() {
        return this.contextWrapper;
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked: only the first caller takes the lock and builds the manager; later calls
        // return the stored one without locking.
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        // Any other context leaves the previous host in place, which is the no-op on a first
        // attach.
        if (context instanceof NavigationHost) {
            navigationHost = (NavigationHost) context;
        }
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Wrapping the inflater's context lets inflated views reach the fragment's Hilt component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects the fragment's dependencies only once.
    protected void inject() {
        // The flag is set before the injection call, so a second attach never injects again.
        if (!this.injected) {
            this.injected = true;
            ((SearchFragmentInjector)this.generatedComponent()).injectSearchFragment((SearchFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails when an existing wrapper belongs to a different activity, which happens when the
        // fragment is reattached to a new activity after being retained.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
    }

    protected abstract void initScreenName();

    protected abstract boolean hasPremiumSubscription();

    @Override
    protected void setupViews() {
        initScreenName();
        // Copied only after initScreenName runs; if a subclass leaves screenName unset,
        // pendingAction gets null.
        pendingAction = screenName;
    }

    /** @return whether the screen runs in a flow of its own, which the screens it opens carry on. */
    protected boolean getHostActivity() {
        // The result comes from the base fragment's shouldShowToolbar().
        return shouldShowToolbar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores the navigation whenever the view goes, so a screen that hid it never leaves it
        // hidden.
        navigationHost.showNavigation(true);
    }
}
