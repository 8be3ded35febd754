/*
 * Separate Retrofit declaration of the oauth token refresh. It posts an OauthTokenRefresh body and
 * returns a plain Call, which the caller runs with execute or enqueue rather than through a
 * Single.
 */
package org.alsanix.app.api.service;

import org.alsanix.app.sbtapi.model.oauth.OauthTokenRefresh;
import org.alsanix.app.sbtapi.model.oauth.OauthTokenResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface TokenRefreshApi {
    @POST("/oauth/token")
    @Headers("Content-Type: application/json")
    Call<OauthTokenResponse> refreshOauthToken(@Body OauthTokenRefresh oauthTokenRefresh);
}
