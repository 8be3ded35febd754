/*
 * Stand-in for the listener of Xiaomi's GetApps store referrer client (com.miui.referrer:homereferrer,
 * not served here). AppsFlyer's SDK implements it and uses the store only when its client class is
 * present; the client is left out, so the SDK finds no such store, as on a device without it.
 */
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
