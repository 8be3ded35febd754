package org.alsanix.app.journal;

import android.content.Context;

import org.alsanix.app.sbtapi.model.user.Subscription;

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
}
