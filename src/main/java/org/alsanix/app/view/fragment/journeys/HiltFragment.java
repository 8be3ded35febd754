package org.alsanix.app.view.fragment.journeys;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class HiltFragment extends org.alsanix.app.view.fragment.BaseFragment implements e.a.c.b_2 {
    private ContextWrapper contextWrapper;
    private volatile e.a.b.c.d.f_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = e.a.b.c.d.f_2.b(super.getContext(), this);
            this.inject();
        }

    }

    @Override
    public final Object e() {
        return this.getComponentManager().e();
    }

    public Context getContext() {
        return this.contextWrapper;
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return e.a.b.c.c.a.b(this);
    }

    public final e.a.b.c.d.f_2 getComponentManager() {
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
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(e.a.b.c.d.f_2.c(super.onGetLayoutInflater(savedInstanceState), this));
    }

    protected e.a.b.c.d.f_2 createComponentManager() {
        return new e.a.b.c.d.f_2(this);
    }

    // Injects the fragment's dependencies only once.
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector)this.e()).inject((SeriesListFragment) e.a.c.d_2.a(this));
        }

    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        e.a.c.c_2.c(contextWrapper == null || e.a.b.c.d.f_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
    }
}
