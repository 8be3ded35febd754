/*
 * Builds the app's Retrofit service interfaces on base URLs that serverUrl may redirect. Most
 * factory methods combine buildRetrofit, which adds the RxJava2 adapter and a Gson converter from
 * GsonFactory, with an OkHttp client from buildClient. createRawApi uses neither and keeps
 * Retrofit's default client and plain Gson. Only the session and meditation-log services get
 * clients that carry the constructor's authenticator.
 */
package org.alsanix.app.api;

import com.google.gson.Gson;

import java.util.Arrays;

import okhttp3.Authenticator;
import okhttp3.ConnectionSpec;
import okhttp3.HttpUrl;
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

	/**
	 * Installed only on clients built with buildClient(true), where OkHttp consults it when a
	 * response demands authentication.
	 */
	private Authenticator client;

	public ApiClientFactory(Authenticator client) {
		this.client = client;
	}

	/**
	 * The one place where the server setting is read: when the system property {@code alsanix.server}
	 * (e.g. {@code http://127.0.0.1:8080/}) is set, every base URL keeps its path and goes to that server.
	 */
	public static String serverUrl(String baseUrl) {
		// The property is read on every call, so setting it affects only services created
		// afterwards.
		String server = System.getProperty("alsanix.server");
		if (server == null || server.isEmpty()) {
			return baseUrl;
		}
		// HttpUrl.get throws IllegalArgumentException on a malformed value. Only scheme, host and
		// port are swapped, so a base with path /v1/ and an override server on port 8080 keeps
		// path /v1/ under that server's scheme, host and port 8080.
		HttpUrl target = HttpUrl.get(server);
		return HttpUrl.get(baseUrl).newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
	}

	private OkHttpClient buildClient(boolean useCache) {
		OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
		// Tags crash reports under the REQUEST key with the path of the latest request whose
		// response had a body.
		clientBuilder.addInterceptor(chain -> {
			Request originalRequest = chain.request();
			Response originalResponse = chain.proceed(originalRequest);
			if (originalResponse.body() != null) {
				originalResponse.peekBody(Long.MAX_VALUE);
				com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("REQUEST", originalRequest.url().url().getPath());
			}

			return originalResponse;
		});
		if (useCache) {
			clientBuilder.authenticator(this.client);
		}

		// CLEARTEXT in the list lets plain http base URLs, such as a local server override,
		// connect alongside TLS ones.
		clientBuilder.connectionSpecs(Arrays.asList(ConnectionSpec.RESTRICTED_TLS, ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT));

		return clientBuilder.build();
	}

	private Retrofit.Builder buildRetrofit(String baseUrl, boolean sendRawFields) {
		// With sendRawFields true the converter also writes fields whose value is null, because
		// createGson turns on serializeNulls for that flag.
		Gson gson = GsonFactory.createGson(false, sendRawFields);
		return new Retrofit.Builder()
				.baseUrl(serverUrl(baseUrl))
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.addConverterFactory(GsonConverterFactory.create(gson));
	}

	public SupportApi createSupportApi(String baseUrl) {
		Retrofit retrofit = buildRetrofit(baseUrl, false)
				.client(buildClient(false))
				.build();
		return retrofit.create(SupportApi.class);
	}

	public ContentApi createContentApi(String baseUrl) {
		Retrofit retrofit = buildRetrofit(baseUrl, false)
				.client(buildClient(false))
				.build();
		return retrofit.create(ContentApi.class);
	}

	public RawApi createRawApi(String baseUrl) {
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(serverUrl(baseUrl))
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		return retrofit.create(RawApi.class);
	}

	public SbtApi createSessionApi(String baseUrl, boolean sendRawFields) {
		Retrofit retrofit = buildRetrofit(baseUrl, sendRawFields)
				.client(buildClient(true))
				.build();

		return retrofit.create(SbtApi.class);
	}

	public RecommendationService createMeditationLogApi(String baseUrl) {
		Retrofit retrofit = buildRetrofit(baseUrl, false)
				.client(buildClient(true))
				.build();

		return retrofit.create(RecommendationService.class);
	}
}
