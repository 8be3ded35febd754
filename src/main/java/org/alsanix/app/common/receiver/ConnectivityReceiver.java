/*
 * Listens for system connectivity changes and asks SyncManager to start syncing each time a
 * broadcast does not report a lost connection. It logs the flag it reads on every broadcast.
 */
package org.alsanix.app.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import org.alsanix.app.common.SyncManager;

public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Each call registers a new receiver instance, so calling it twice makes one broadcast trigger
     * two sync attempts.
     */
    public static void register(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(new ConnectivityReceiver(), intentFilter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // If the extra is missing, it reads as false, which counts as connected and starts a sync.
        boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
        Log.d("CONN", String.format("noConnectivity : %s", String.valueOf(noConnectivity)));
        if (!noConnectivity) {
            // Network is available again, start syncing
            SyncManager.getInstance().startSyncIfReady();
        }
    }
}
