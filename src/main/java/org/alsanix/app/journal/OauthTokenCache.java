/*
 * Stores the OAuth token response as JSON under the key "token" in the private preferences file
 * "org.alsanix.app.oauth"; BaseCache.store commits it synchronously.
 */
package org.alsanix.app.journal;

import android.content.Context;

import org.alsanix.app.sbtapi.model.oauth.OauthTokenResponse;

public class OauthTokenCache extends BaseCache<OauthTokenResponse> {


    public OauthTokenCache(Context context) {
        super(context, OauthTokenResponse.class);
    }

    @Override
    String getPrefsSuffix() {
        return ".oauth";
    }

    @Override
    String getKey() {
        return "token";
    }
}
