/*
 * Gives PowerUpActivity Hilt injection. The constructor registers a listener that injects once, as
 * soon as the context is available. The component manager is created lazily, only once, and every
 * generatedComponent() call goes through it. The default ViewModel factory is wrapped with Hilt's
 * activity factory.
 */
package org.alsanix.app.view.activity.power_up;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import org.alsanix.app.view.activity.AbstractToolbarActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectablePowerUpActivity extends AbstractToolbarActivity
        implements GeneratedComponentManager<Object> {

    private volatile ActivityComponentManager activityComponent;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    InjectablePowerUpActivity() {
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

    public final ActivityComponentManager getActivityComponent() {
        // The volatile field, checked again under the lock, keeps two first callers from creating
        // two managers.
        if (activityComponent == null) {
            synchronized (componentLock) {
                if (activityComponent == null) {
                    activityComponent = createActivityComponent();
                }
            }
        }
        return activityComponent;
    }

    protected ActivityComponentManager createActivityComponent() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // Set before injecting so a repeated callback does nothing. The cast requires the
            // running instance to be a PowerUpActivity.
            injected = true;
            ((PowerUpActivityInjector) generatedComponent()).injectPowerUpActivity((PowerUpActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponent().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed as the fallback to Hilt's factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
