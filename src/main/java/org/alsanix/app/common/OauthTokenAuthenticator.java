/*
 * Handles 401 responses for OkHttp. It loads the stored OauthTokenResponse and either reuses a
 * token that another call already refreshed, or calls the refresh endpoint synchronously and
 * stores the result before retrying. The method is synchronized, so concurrent 401s wait their
 * turn, and the later ones find the new token instead of refreshing again.
 */
package org.alsanix.app.common;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import org.alsanix.app.api.ApiClientFactory;
import org.alsanix.app.api.GsonFactory;
import org.alsanix.app.api.service.TokenRefreshApi;
import org.alsanix.app.journal.OauthTokenCache;
import org.alsanix.app.sbtapi.model.oauth.OauthTokenRefresh;
import org.alsanix.app.sbtapi.model.oauth.OauthTokenResponse;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Answers a 401 by refreshing the stored OAuth token through {@link TokenRefreshApi},
 * then sends the request again with the new token.
 */
public class OauthTokenAuthenticator implements Authenticator {

    private final OauthTokenCache tokenCache;
    private final TokenRefreshApi tokenRefreshApi;

    public OauthTokenAuthenticator(OauthTokenCache tokenCache, String baseUrl) {
        this.tokenCache = tokenCache;
        // Built without a client, so Retrofit uses its own default OkHttpClient, and the refresh
        // call does not pass through this authenticator.
        this.tokenRefreshApi = new Retrofit.Builder()
                .baseUrl(ApiClientFactory.serverUrl(baseUrl))
                .addConverterFactory(GsonConverterFactory.create(GsonFactory.createGson(false, false)))
                .build()
                .create(TokenRefreshApi.class);
    }

    @Override
    public synchronized Request authenticate(Route route, Response response) throws IOException {
        OauthTokenResponse token = tokenCache.load();
        // Returning null lets OkHttp hand the 401 to the caller. A prior response means this
        // request was already retried once, and giving up then stops a refresh loop.
        if (token == null || token.getRefreshToken() == null || response.priorResponse() != null) {
            return null;
        }

        String sentAuthorization = response.request().header("Authorization");
        if (sentAuthorization != null && !sentAuthorization.equals(token.getAuthorization())) {
            // another call has refreshed the token meanwhile
            return response.request().newBuilder().header("Authorization", token.getAuthorization()).build();
        }

        retrofit2.Response<OauthTokenResponse> refreshed =
                tokenRefreshApi.refreshOauthToken(new OauthTokenRefresh(token.getRefreshToken())).execute();
        if (!refreshed.isSuccessful() || refreshed.body() == null) {
            return null;
        }

        // Stored before the retry, so waiting and later calls see the new token.
        tokenCache.store(refreshed.body());
        return response.request().newBuilder().header("Authorization", refreshed.body().getAuthorization()).build();
    }
}
