package org.alsanix.app.api;

import com.google.gson.Gson;

import i.b_2;
import i.l;

import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.alsanix.app.api.content.ContentApi;
import org.alsanix.app.api.raw.RawApi;
import org.alsanix.app.api.meditation.RecommendationService;
import org.alsanix.app.api.service.SbtApi;
import org.alsanix.app.api.support.SupportApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClientFactory {

	private b_2 client;

	public ApiClientFactory(b_2 client) {
		this.client = client;
	}

	private OkHttpClient buildClient(boolean useCache) {
		OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
		clientBuilder.a(chain -> {
			Request originalRequest = chain.request();
			Response originalResponse = chain.proceed(originalRequest);
			if (originalResponse.a() != null) {
				originalResponse.peekBody(Long.MAX_VALUE);
				com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("REQUEST", originalRequest.url().u().getPath());
			}

			return originalResponse;
		});
		if (useCache) {
			clientBuilder.b(this.client);
		}

		clientBuilder.e(Arrays.asList(l.c, l.d, l.e, l.f));

		return clientBuilder.build();
	}

	private Retrofit.Builder buildRetrofit(String baseUrl, boolean sendRawFields) {
		Gson gson = GsonFactory.createGson(false, sendRawFields);
		return new Retrofit.Builder()
				.baseUrl(baseUrl)
				.addCallAdapterFactory(RxJava2CallAdapterFactory.d())
				.addConverterFactory(GsonConverterFactory.create(gson));
	}

	public SupportApi createSupportApi(String baseUrl) {
		Retrofit retrofit = buildRetrofit(baseUrl, false)
				.g(buildClient(false))
				.build();
		return retrofit.create(SupportApi.class);
	}

	public ContentApi createContentApi(String baseUrl) {
		Retrofit retrofit = buildRetrofit(baseUrl, false)
				.g(buildClient(false))
				.build();
		return retrofit.create(ContentApi.class);
	}

	public RawApi createRawApi(String baseUrl) {
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(baseUrl)
				.addCallAdapterFactory(RxJava2CallAdapterFactory.d())
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		return retrofit.create(RawApi.class);
	}

	public SbtApi createSessionApi(String baseUrl, boolean sendRawFields) {
		Retrofit retrofit = buildRetrofit(baseUrl, sendRawFields)
				.g(buildClient(true))
				.build();

		return retrofit.create(SbtApi.class);
	}

	public RecommendationService createMeditationLogApi(String baseUrl) {
		Retrofit retrofit = buildRetrofit(baseUrl, false)
				.g(buildClient(true))
				.build();

		return retrofit.create(RecommendationService.class);
	}
}
