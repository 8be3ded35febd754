package org.alsanix.app.api.content;

import g.a.l;

import org.alsanix.app.sbtapi.model.content.ContentResponse;

import retrofit2.z.f_2;
import retrofit2.z.t;

public interface ContentApi {

	@f_2("adult/android/v1?app_version=5.9&locale=*")
	/**
	 * Loads all the content for the given session token.
	 */
	l<ContentResponse> getContent(
			@t("session_token") String userToken,
			@t("if_modified_since") String lastUpdate
	);

}
