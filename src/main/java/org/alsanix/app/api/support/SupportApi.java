/*
 * Declares a Retrofit POST that files a support case. Fixed fields sit in the relative URL's query
 * string, the five arguments follow as encoded query parameters, and the reply stays an unparsed
 * body.
 */
package org.alsanix.app.api.support;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SupportApi {

	@POST("servlet.WebToCase?encoding=UTF-8&subject=Customer%20Support%20Request&orgid=ORG_ID_PLACEHOLDER" +
			"&recordType=RECORD_TYPE_PLACEHOLDER&00N37000004nWjC=ML&00N1G000007YLZu=Android&")
	Call<ResponseBody> submitSupportRequest(
			@Query("reason") String topic,
			@Query("00N37000005WBJy") String userId,
			@Query("00N37000005WBIq") String eternalAppId,
			@Query("email") String email,
			@Query("description") String details
	);
}
