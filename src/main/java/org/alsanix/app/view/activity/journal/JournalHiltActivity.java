package org.alsanix.app.view.activity.journal;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import org.alsanix.app.view.activity.AbstractToolbarActivity;

public abstract class JournalHiltActivity extends AbstractToolbarActivity
        implements e.a.c.b_2 {

    private volatile e.a.b.c.d.a activityComponent;

    private final Object componentLock = new Object();

    private boolean injected = false;

    JournalHiltActivity() {
        super();
        init();
    }

    private void init() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    public final e.a.b.c.d.a getActivityComponent() {
        if (activityComponent == null) {
            synchronized (componentLock) {
                if (activityComponent == null) {
                    activityComponent = createActivityComponent();
                }
            }
        }
        return activityComponent;
    }

    protected e.a.b.c.d.a createActivityComponent() {
        return new e.a.b.c.d.a(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((JournalActivityInjector) e()).injectJournalActivity((JournalActivity) e.a.c.d_2.a(this));
        }
    }

    @Override
    public final Object e() {
        return getActivityComponent().e();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return e.a.b.c.c.a.a(this);
    }
}
