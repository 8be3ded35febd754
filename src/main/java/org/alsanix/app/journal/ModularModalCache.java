/*
 * Persists the modal content map as JSON under the key "collection" in
 * "org.alsanix.app.user_modmod", and overrides createGson so the map is read and written with the
 * basic Gson instead of BaseCache's default.
 */
package org.alsanix.app.journal;

import android.content.Context;

import com.google.gson.Gson;

import org.alsanix.app.api.GsonFactory;
import org.alsanix.app.api.entity.remote.ModalContentMap;

public class ModularModalCache extends BaseCache<ModalContentMap> {


    public ModularModalCache(Context context) {
        super(context, ModalContentMap.class);
    }

    @Override
    protected Gson createGson() {
        return GsonFactory.createBasicGson(false);
    }

    @Override
    String getPrefsSuffix() {
        return ".user_modmod";
    }

    @Override
    String getKey() {
        return "collection";
    }
}
