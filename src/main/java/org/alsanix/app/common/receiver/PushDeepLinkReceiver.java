/*
 * Broadcast receiver that passes every intent it gets, with its context, on to
 * DeepLinks.handleAppboyNotificationOpened.
 */
package org.alsanix.app.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.alsanix.app.common.util.DeepLinks;

public class PushDeepLinkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        DeepLinks.handleAppboyNotificationOpened(context, intent);
    }
}
