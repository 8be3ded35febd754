/*
 * Retrofit declaration of the app's backend calls. Each method maps one HTTP request to a path, a
 * JSON body or path ids, and usually an Authorization header, and returns an RxJava Single that
 * yields the parsed reply or an error. User-scoped paths take the numeric user id in the URL,
 * while the me paths find the user from the token. The oauth token and revoke calls take no
 * Authorization argument at all.
 */
package org.alsanix.app.api.service;

import io.reactivex.Single;

import org.alsanix.app.api.entity.ApiResponse;
import org.alsanix.app.api.receipt.request.ReceiptRequest;
import org.alsanix.app.api.receipt.response.ReceiptVerificationResponse;
import org.alsanix.app.api.entity.remote.ModalContentMap;
import org.alsanix.app.api.entity.remote.ModalUsage;
import org.alsanix.app.sbtapi.model.device.DeviceCreateLoginRequest;
import org.alsanix.app.sbtapi.model.device.DeviceLoginRequest;
import org.alsanix.app.sbtapi.model.device.DeviceSessionResponse;
import org.alsanix.app.sbtapi.model.favorite.FavoriteResponse;
import org.alsanix.app.sbtapi.model.favorite.FavoriteUpdateRequest;
import org.alsanix.app.sbtapi.model.favorite.FavoriteUpdateResponse;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;
import org.alsanix.app.sbtapi.model.logged_sessions.LogSessionRequest;
import org.alsanix.app.sbtapi.model.logged_sessions.LoggedMeditationResponse;
import org.alsanix.app.sbtapi.model.logged_sessions.LoggedSessionResponse;
import org.alsanix.app.sbtapi.model.oauth.AuthTokens;
import org.alsanix.app.sbtapi.model.oauth.OauthLegacyTokenRequest;
import org.alsanix.app.sbtapi.model.oauth.OauthTokenRequest;
import org.alsanix.app.sbtapi.model.oauth.OauthTokenResponse;
import org.alsanix.app.sbtapi.model.oauth.RefreshTokenRequest;
import org.alsanix.app.sbtapi.model.oauth.RevokeTokenRequest;
import org.alsanix.app.sbtapi.model.reset_password.ResetPasswordRequest;
import org.alsanix.app.sbtapi.model.reset_password.ResetPasswordResponse;
import org.alsanix.app.sbtapi.model.sticker.StickerResponse;
import org.alsanix.app.sbtapi.model.user.NotificationSettings;
import org.alsanix.app.sbtapi.model.user.RatingPromptAnswer;
import org.alsanix.app.sbtapi.model.user.RatingsResponse;
import org.alsanix.app.sbtapi.model.user.UserRequest;
import org.alsanix.app.sbtapi.model.user.UserResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.PUT;

public interface SbtApi {
    /**
     * Both ids fill their URL placeholders by name. The header value is sent exactly as given, so
     * any scheme prefix must already be part of accessToken.
     */
    @POST("/api/users/{user_id}/logged_sessions/{session_id}/logged_meditations")
    @Headers({"Content-Type: application/json", "Accept: application/vnd.api+json"})
    Single<LoggedMeditationResponse> createLoggedMeditation(@Path("user_id") long user_id, @Path("session_id") long session_id, @Body LogMeditationRequest logMeditationRequest, @Header("Authorization") String accessToken);

    /**
     * Registers a device session, with the Authorization value supplied by the caller as header.
     */
    @POST("/api/device_sessions")
    @Headers({"Content-Type: application/json", "Accept: application/vnd.api+json"})
    Single<DeviceSessionResponse> createDeviceSession(@Body DeviceCreateLoginRequest request, @Header("Authorization") String header);

    @POST("/api/users/{user_id}/logged_sessions")
    @Headers({"Content-Type: application/json", "Accept: application/vnd.api+json"})
    Single<LoggedSessionResponse> createLoggedSession(@Path("user_id") long user_id, @Body LogSessionRequest logSessionRequest, @Header("Authorization") String accessToken);

    @POST("/api/tokens")
    @Headers({"Content-Type: application/json", "Accept: application/vnd.api+json"})
    Single<ResetPasswordResponse> createPasswordResetToken(@Body ResetPasswordRequest request, @Header("Authorization") String header);

    /**
     * Reads the user that owns the token, so no user id appears in the path.
     */
    @GET("/api/users/me")
    @Headers({"Content-Type: application/json", "Accept: application/vnd.api+json"})
    Single<UserResponse> getCurrentUser(@Header("Authorization") String accessToken);

    /**
     * The query string is fixed at page 1 with 999 per page. A user with more favorites than that
     * gets only the first 999 from this call.
     */
    @GET("/api/users/{user_id}/favorites?page=1&per_page=999")
    @Headers({"Content-Type: application/json", "Accept: application/vnd.api+json"})
    Single<FavoriteResponse> getFavorites(@Path("user_id") long user_id, @Header("Authorization") String accessToken);

    /**
     * Unlike most methods here it declares no fixed Content-Type or Accept headers. It is bound to
     * the same single page of up to 999 items.
     */
    @GET("/api/users/{user_id}/modular_modals?page=1&per_page=999")
    Single<ModalContentMap> getModularModals(@Path("user_id") long user_id, @Header("Authorization") String accessToken);

    /**
     * Also declares no fixed headers. The same NotificationSettings type is sent back through
     * updateNotifications.
     */
    @GET("/api/users/{user_id}/notifications")
    Single<NotificationSettings> getNotifications(@Path("user_id") long user_id, @Header("Authorization") String accessToken);

    @GET("/api/users/{user_id}/ratings")
    Single<RatingsResponse> getRatings(@Path("user_id") long user_id, @Header("Authorization") String accessToken);

    /**
     * Has the same one-page, 999-item limit as the favorites and modals calls, and no fixed
     * headers.
     */
    @GET("/api/users/{user_id}/stickers?page=1&per_page=999")
    Single<StickerResponse> getStickers(@Path("user_id") long user_id, @Header("Authorization") String accessToken);

    /**
     * Shares the UserResponse type with getCurrentUser but reads the me/progress path.
     */
    @GET("/api/users/me/progress")
    @Headers({"Content-Type: application/json", "Accept: application/vnd.api+json"})
    Single<UserResponse> getUserProgress(@Header("Authorization") String accessToken);

    @POST("/api/android_receipts")
    @Headers({"Content-Type: application/json", "Accept: application/vnd.api+json"})
    Single<ReceiptVerificationResponse> postAndroidReceipt(@Body ReceiptRequest receiptRequest, @Header("Authorization") String accessToken);

    /**
     * This call and requestOauthToken post to the same oauth/token path, and the body type is the
     * only difference between them.
     */
    @POST("/oauth/token")
    @Headers({"Content-Type: application/json", "Accept: application/vnd.api+json"})
    Single<OauthTokenResponse> requestLegacyOauthToken(@Body OauthLegacyTokenRequest oauthTokenRequest);

    @POST("/oauth/token")
    @Headers({"Content-Type: application/json", "Accept: application/vnd.api+json"})
    Single<OauthTokenResponse> requestOauthToken(@Body OauthTokenRequest oauthTokenRequest);

    /**
     * The reply is typed Object, so no model class describes what comes back.
     */
    @POST("/oauth/revoke")
    @Headers({"Content-Type: application/json", "Accept: application/vnd.api+json"})
    Single<Object> revokeToken(@Body RevokeTokenRequest request);

    /**
     * Logs in to an existing device session and shares its reply type with createDeviceSession.
     */
    @POST("/api/device_sessions/login")
    @Headers({"Content-Type: application/json", "Accept: application/vnd.api+json"})
    Single<DeviceSessionResponse> loginDeviceSession(@Body DeviceLoginRequest request, @Header("Authorization") String header);

    /**
     * Posts to a graphql path and returns AuthTokens, not the OauthTokenResponse used by the oauth
     * calls.
     */
    @POST("/graphql/refresh_token")
    @Headers({"Content-Type: application/json", "Accept: application/vnd.api+json"})
    Single<AuthTokens> refreshGraphqlToken(@Body RefreshTokenRequest request, @Header("Authorization") String header);

    /**
     * Sends one ModalUsage per call. The reply is the generic ApiResponse with errors, guid and
     * processing time.
     */
    @PUT("/api/users/{user_id}/modular_modals")
    @Headers({"Content-Type: application/json", "Accept: application/vnd.api+json"})
    Single<ApiResponse> putModularModalUsage(@Path("user_id") long user_id, @Body ModalUsage modalUsage, @Header("Authorization") String accessToken);

    /**
     * Updates the user that owns the token and returns that user as a UserResponse.
     */
    @PUT("/api/users/me")
    @Headers({"Content-Type: application/json", "Accept: application/vnd.api+json"})
    Single<UserResponse> updateCurrentUser(@Body UserRequest userRequest, @Header("Authorization") String accessToken);

    /**
     * Uses a single create_or_update path, so the same PUT serves whether or not the favorite
     * already exists.
     */
    @PUT("/api/users/{user_id}/favorites/create_or_update")
    @Headers({"Content-Type: application/json", "Accept: application/vnd.api+json"})
    Single<FavoriteUpdateResponse> updateFavorites(@Path("user_id") long user_id, @Body FavoriteUpdateRequest favoriteUpdateRequest, @Header("Authorization") String accessToken);

    /**
     * All three ids are bound by name, and the arguments must follow the signature order: user,
     * then session, then meditation.
     */
    @PUT("/api/users/{user_id}/logged_sessions/{session_id}/logged_meditations/{meditation_id}")
    @Headers({"Content-Type: application/json", "Accept: application/vnd.api+json"})
    Single<LoggedMeditationResponse> updateLoggedMeditation(@Path("user_id") long user_id, @Path("session_id") long session_id, @Path("meditation_id") long meditation_id, @Body LogMeditationRequest logMeditationRequest, @Header("Authorization") String accessToken);

    /**
     * The first long is the session id bound to {id} and the second is the user id, the reverse of
     * their order in the URL. Swapping the arguments sends the request for the wrong session and
     * user.
     */
    @PUT("/api/users/{user_id}/logged_sessions/{id}")
    @Headers({"Content-Type: application/json", "Accept: application/vnd.api+json"})
    Single<LoggedSessionResponse> updateLoggedSession(@Path("id") long id, @Path("user_id") long user_id, @Body LogSessionRequest logSessionRequest, @Header("Authorization") String accessToken);

    /**
     * Returns the generic ApiResponse, whose errors list callers can check after the update.
     */
    @PUT("/api/users/{user_id}/notifications")
    @Headers({"Content-Type: application/json", "Accept: application/vnd.api+json"})
    Single<ApiResponse> updateNotifications(@Path("user_id") long user_id, @Body NotificationSettings notificationSettings, @Header("Authorization") String accessToken);

    /**
     * Like updateNotifications, it returns ApiResponse rather than the updated ratings.
     */
    @PUT("/api/users/{user_id}/ratings")
    @Headers({"Content-Type: application/json", "Accept: application/vnd.api+json"})
    Single<ApiResponse> updateRatings(@Path("user_id") long user_id, @Body RatingPromptAnswer ratingPromptAnswer, @Header("Authorization") String accessToken);
}
