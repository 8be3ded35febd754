/*
 * Application subclass that, after injection in the base class, stores itself in a static field
 * and initializes its libraries and singletons in a fixed order during onCreate. Storage and both
 * databases are set up before SyncManager and the connectivity receiver, and the content manager
 * is created and subscribed near the end, after analytics. Several static holders are assigned
 * their shared instances along the way.
 */
package org.alsanix.app;

import android.util.Log;

import com.amplitude.api.Amplitude;
import com.downloader.PRDownloader;
import com.evernote.android.job.JobManager;
import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;

import io.reactivex.plugins.RxJavaPlugins;

import org.alsanix.app.common.AppDataHolder;
import org.alsanix.app.common.AppDataStore;
import org.alsanix.app.common.SyncManager;
import org.alsanix.app.common.util.FirebaseAuthHelper;
import org.alsanix.app.common.util.SubscriptionBillingHelper;
import org.alsanix.app.common.util.ToolbarUtils;
import org.alsanix.app.common.util.AnalyticsTracker;
import org.alsanix.app.common.ChimeUpdateBroadcaster;
import org.alsanix.app.common.ChimeBroadcasterHolder;
import org.alsanix.app.common.jobs.AppJobCreator;
import org.alsanix.app.common.receiver.ConnectivityReceiver;
import org.alsanix.app.content.ContentManager;
import org.alsanix.app.content.ContentManagerHolder;
import org.alsanix.app.deeplink.AppsFlyerTracker;
import org.alsanix.app.sbtapi.database.local.LocalDatabase;
import org.alsanix.app.sbtapi.database.sync.SyncDatabase;

public class SBTApplication extends InjectableApplication {

    /**
     * Set in onCreate after injection; it is null until onCreate runs.
     */
    public static SBTApplication instance;

    /**
     * Package-private so the field injector in this package can assign it; it is injected before
     * this class's onCreate body runs.
     */
    AppsFlyerTracker applicationHelper;

    @Override public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(ToolbarUtils.INSTANCE);

        // FirebaseInitProvider and FacebookInitProvider do this first on a device; Robolectric creates no manifest providers
        FirebaseApp.initializeApp(this);
        FacebookSdk.sdkInitialize(this);

        // Installs a global RxJava error handler that only logs the message, using a fixed text
        // when the throwable has none. Errors that reach RxJava's global handler are therefore
        // logged instead of getting the default handling.
        RxJavaPlugins.setErrorHandler(throwable -> {
            if (throwable.getMessage() != null) {
                Log.w("RxErrorHandler", throwable.getMessage());
            } else {
                Log.w("RxErrorHandler", "no msg");
            }
        });

        Amplitude.getInstance().initialize(this, "YOUR_AMPLITUDE_API_KEY");

        Amplitude.getInstance()
                .initialize(this, "YOUR_AMPLITUDE_API_KEY")
                .enableForegroundTracking(this)
                .enableDiagnosticLogging();

        ChimeBroadcasterHolder.chimeBroadcaster = new ChimeUpdateBroadcaster(this);

        FirebaseAuthHelper.getInstance().init(this);

        // Disk persistence must be enabled before any other use of this database instance, so it
        // is set early in startup.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);

        PRDownloader.initialize(this);

        // The job creator is added before scheduleAll, so the jobs scheduled there can be created
        // when they run.
        JobManager.create(this).addJobCreator(new AppJobCreator());
        AppJobCreator.scheduleAll();

        AppDataHolder.store = new AppDataStore(this);

        SyncDatabase.init(this);

        LocalDatabase.init(this);

        SyncManager.init(this);
        ConnectivityReceiver.register(this);

        AnalyticsTracker.initialize(this);

        // The holder is assigned before the subscriptions start; subscribeAll is passed null.
        ContentManagerHolder.contentManager = new ContentManager();
        ContentManagerHolder.contentManager.subscribeToChimes();
        ContentManagerHolder.contentManager.subscribeAll(null);

        SubscriptionBillingHelper.createInstance();
    }
}
