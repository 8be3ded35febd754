// Stand-in for Appboy's (Braze) AppboyLifecycleCallbackListener, which opens and closes Braze sessions and
// in-app messages with the activities. Plain: there are no sessions or messages to follow here.
package com.appboy;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Set;

public class AppboyLifecycleCallbackListener implements Application.ActivityLifecycleCallbacks {

    public AppboyLifecycleCallbackListener(Set<Class> inAppMessagingBlacklist) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
