// Stand-in for the Appboy (Braze) SDK entry point com.appboy.Appboy (only the incompatible com.braze line is
// served). Plain: it keeps the current user and takes events and purchases, sending nothing anywhere.
package com.appboy;

import android.content.Context;

import com.appboy.configuration.AppboyConfig;
import com.appboy.models.outgoing.AppboyProperties;

import java.math.BigDecimal;

public class Appboy {
    private static Appboy instance;
    private AppboyUser currentUser = new AppboyUser(null);

    public static boolean configure(Context context, AppboyConfig config) {
        return true;
    }

    public static synchronized Appboy getInstance(Context context) {
        if (instance == null) {
            instance = new Appboy();
        }
        return instance;
    }

    public AppboyUser getCurrentUser() {
        return currentUser;
    }

    public void changeUser(String userId) {
        currentUser = new AppboyUser(userId);
    }

    public void logCustomEvent(String eventName, AppboyProperties properties) {
    }

    public void logPurchase(String productId, String currencyCode, BigDecimal price) {
    }
}
