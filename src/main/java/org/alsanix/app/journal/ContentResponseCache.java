/*
 * Caches the whole content response under the key "current" in "org.alsanix.app.content", the same
 * file in which ContentListCache writes its per-list keys.
 */
package org.alsanix.app.journal;

import android.content.Context;

import org.alsanix.app.sbtapi.model.content.ContentResponse;

public class ContentResponseCache extends BaseCache<ContentResponse> {


    public ContentResponseCache(Context context) {
        super(context, ContentResponse.class);
    }

    @Override
    String getPrefsSuffix() {
        return ".content";
    }

    @Override
    String getKey() {
        return "current";
    }
}
