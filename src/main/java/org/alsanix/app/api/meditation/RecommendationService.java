/*
 * Declares a Retrofit endpoint that fetches recommendations with a GET on the relative path
 * all-ages/v1. It sends an Authorization header plus the emotions, local time and subscription
 * state as query parameters, and emits one parsed response.
 */
package org.alsanix.app.api.meditation;

import io.reactivex.Single;

import org.alsanix.app.sbtapi.model.recommendation.RecommendationResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface RecommendationService {

    @GET("all-ages/v1")
    Single<RecommendationResponse> fetchRecommendations(@Header("Authorization") String encodedBasicAuth,
                                                   @Query("emotions") String emotions,
                                                   @Query("local_time") String time,
                                                   @Query("subscription_state") int subscriptionState);
}
