package org.alsanix.app;

import android.util.Log;

import com.evernote.android.job.h_2;
import com.google.firebase.database.f_2;

import d.d.g_2;

import g.a.v.a;

import org.alsanix.app.common.AppDataHolder;
import org.alsanix.app.common.AppDataStore;
import org.alsanix.app.common.SyncManager;
import org.alsanix.app.common.util.FirebaseAuthHelper;
import org.alsanix.app.common.util.SubscriptionBillingHelper;
import org.alsanix.app.common.util.AnalyticsTracker;
import org.alsanix.app.common.ChimeUpdateBroadcaster;
import org.alsanix.app.common.ChimeBroadcasterHolder;
import org.alsanix.app.common.jobs.AppJobCreator;
import org.alsanix.app.content.ContentManager;
import org.alsanix.app.content.ContentManagerHolder;
import org.alsanix.app.deeplink.AppsFlyerTracker;
import org.alsanix.app.sbtapi.database.local.LocalDatabase;
import org.alsanix.app.sbtapi.database.sync.SyncDatabase;

public class SBTApplication extends InjectableApplication {

    AppsFlyerTracker applicationHelper;

    @Override public void onCreate() {
        super.onCreate();

        a.w(throwable -> {
            if (throwable.getMessage() != null) {
                Log.w("RxErrorHandler", throwable.getMessage());
            } else {
                Log.w("RxErrorHandler", "no msg");
            }
        });

        com.amplitude.api.b_2.a().y(this, "YOUR_AMPLITUDE_API_KEY");

        com.amplitude.api.b_2.a()
                .y(this, "YOUR_AMPLITUDE_API_KEY")
                .p(this)
                .o();

        ChimeBroadcasterHolder.chimeBroadcaster = new ChimeUpdateBroadcaster(this);

        FirebaseAuthHelper.getInstance().init(this);

        f_2.c().i(true);

        g_2.e(this);

        h_2.j(this).c(new AppJobCreator());

        AppDataHolder.store = new AppDataStore(this);

        SyncDatabase.init(this);

        LocalDatabase.init(this);

        SyncManager.init(this);

        AnalyticsTracker.initialize(this);

        ContentManagerHolder.contentManager = new ContentManager();
        new ContentManager().subscribeToChimes();

        SubscriptionBillingHelper.createInstance();
    }
}
