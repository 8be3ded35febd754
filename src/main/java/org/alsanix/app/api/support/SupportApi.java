package org.alsanix.app.api.support;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.z.o;
import retrofit2.z.t;

public interface SupportApi {

	@o("servlet.WebToCase?encoding=UTF-8&subject=Customer%20Support%20Request&orgid=ORG_ID_PLACEHOLDER" +
			"&recordType=RECORD_TYPE_PLACEHOLDER&00N37000004nWjC=ML&00N1G000007YLZu=Android&")
	Call<ResponseBody> submitSupportRequest(
			@t("reason") String topic,
			@t("00N37000005WBJy") String userId,
			@t("00N37000005WBIq") String eternalAppId,
			@t("email") String email,
			@t("description") String details
	);
}
