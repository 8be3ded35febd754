package org.alsanix.app.api.content;

import io.reactivex.Single;

import org.alsanix.app.sbtapi.model.content.ContentResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ContentApi {

	/**
	 * The fixed query values come first. Retrofit appends session_token and if_modified_since,
	 * leaving out any that are null.
	 */
	@GET("adult/android/v1?app_version=5.9&locale=*")
	/**
	 * Loads all the content for the given session token.
	 */
	Single<ContentResponse> getContent(
			@Query("session_token") String userToken,
			@Query("if_modified_since") String lastUpdate
	);

}
