package org.alsanix.app.journal;

import android.content.Context;

import org.alsanix.app.sbtapi.model.user.Subscription;

/**
 * Stores the Subscription in "org.alsanix.app.premium". The sync flags live in the same file under
 * their own keys.
 */
public class PremiumCache extends BaseCache<Subscription> {


    public PremiumCache(Context context) {
        super(context, Subscription.class);
    }

    @Override
    String getPrefsSuffix() {
        return ".premium";
    }

    @Override
    String getKey() {
        return "subscription";
    }

    // Whether the store receipt has been verified with the server at least once
    public boolean isSyncComplete() {
        return prefs.getBoolean("sync_complete", false);
    }

    public void setSyncComplete() {
        // apply() writes asynchronously, unlike store(), which commits before returning.
        prefs.edit().putBoolean("sync_complete", true).apply();
    }

    // Set while an active subscription could not be synced with the server
    public void reportSyncFailure() {
        prefs.edit().putBoolean("sync_failure", true).apply();
    }

    public void clearSyncFailure() {
        prefs.edit().putBoolean("sync_failure", false).apply();
    }
}
