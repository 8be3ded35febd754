package org.alsanix.app.api.meditation;

import g.a.l;

import org.alsanix.app.sbtapi.model.recommendation.RecommendationResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface RecommendationService {

    @GET("all-ages/v1")
    l<RecommendationResponse> fetchRecommendations(@Header("Authorization") String encodedBasicAuth,
                                                   @Query("emotions") String emotions,
                                                   @Query("local_time") String time,
                                                   @Query("subscription_state") int subscriptionState);
}
