/*
 * Caches the favorites response as JSON under the key "collection" in "org.alsanix.app.favorite",
 * using BaseCache's default Gson.
 */
package org.alsanix.app.journal;

import android.content.Context;

import org.alsanix.app.sbtapi.model.favorite.FavoriteResponse;

public class FavoriteCache extends BaseCache<FavoriteResponse> {


    public FavoriteCache(Context context) {
        super(context, FavoriteResponse.class);
    }

    @Override
    String getPrefsSuffix() {
        return ".favorite";
    }

    @Override
    String getKey() {
        return "collection";
    }
}
