/*
 * Checks OauthTokenAuthenticator as ApiClientFactory wires it into the session API. A 401 leads to
 * a refresh-token exchange and a retry with the new bearer token. A refused refresh fails the call
 * once and leaves the stored tokens as they were. A MockWebServer plays the backend, reached
 * through the alsanix.server system property even though the API is built with another base URL,
 * and it serves its queued responses in the order the client sends requests.
 */
package org.alsanix.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.firebase.FirebaseApp;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.alsanix.app.api.ApiClientFactory;
import org.alsanix.app.api.service.SbtApi;
import org.alsanix.app.journal.OauthTokenCache;
import org.alsanix.app.sbtapi.model.oauth.OauthTokenResponse;
import retrofit2.HttpException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OauthTokenAuthenticatorTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        // Clearing the property keeps later tests from sending requests to this server after it
        // has shut down.
        System.clearProperty("alsanix.server");
        server.shutdown();
    }

    @Test
    public void a401RefreshesTheTokenOnTheConfiguredServerAndRetries() throws Exception {
        // These are served in order: a 401 to the first user call, the new token pair to the
        // refresh, then an empty object to the retried call.
        server.enqueue(new MockResponse().setResponseCode(401));
        server.enqueue(new MockResponse().setBody("{\"access_token\": \"new-access\", \"refresh_token\": \"new-refresh\", \"token_type\": \"Bearer\"}"));
        server.enqueue(new MockResponse().setBody("{}"));
        server.start();
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication()); // as SBTApplication: the client reports to Crashlytics
        System.setProperty("alsanix.server", server.url("/").toString());

        OauthTokenCache tokens = new OauthTokenCache(RuntimeEnvironment.getApplication());
        OauthTokenResponse token = new OauthTokenResponse();
        token.setAccessToken("old-access");
        token.setRefreshToken("old-refresh");
        tokens.store(token);

        // as SyncManager builds its API
        SbtApi api = new ApiClientFactory(new OauthTokenAuthenticator(tokens, "https://api.meditation.example/"))
                .createSessionApi("https://api.meditation.example/", false);
        // blockingGet returns only after the whole exchange, refresh and retry included, has run.
        api.getCurrentUser(tokens.load().getAuthorization()).blockingGet();

        RecordedRequest first = server.takeRequest();
        assertEquals("/api/users/me", first.getPath());
        assertEquals("Bearer old-access", first.getHeader("Authorization"));
        RecordedRequest refresh = server.takeRequest();
        assertEquals("/oauth/token", refresh.getPath());
        String refreshBody = refresh.getBody().readUtf8();
        // The refresh body must carry the stored refresh token; passing the body as the message
        // shows it if the check fails.
        assertTrue(refreshBody, refreshBody.contains("\"refresh_token\":\"old-refresh\""));
        RecordedRequest retried = server.takeRequest();
        assertEquals("/api/users/me", retried.getPath());
        assertEquals("Bearer new-access", retried.getHeader("Authorization"));
        // The authenticator wrote the new pair to the cache, so later calls use it.
        assertEquals("new-refresh", tokens.load().getRefreshToken());
    }

    @Test
    public void aRefusedRefreshFailsTheCallOnceAndKeepsTheToken() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(401));
        server.enqueue(new MockResponse().setResponseCode(401));
        server.start();
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        System.setProperty("alsanix.server", server.url("/").toString());

        OauthTokenCache tokens = new OauthTokenCache(RuntimeEnvironment.getApplication());
        OauthTokenResponse token = new OauthTokenResponse();
        token.setAccessToken("old-access");
        token.setRefreshToken("old-refresh");
        tokens.store(token);
        SbtApi api = new ApiClientFactory(new OauthTokenAuthenticator(tokens, "https://api.meditation.example/"))
                .createSessionApi("https://api.meditation.example/", false);

        try {
            api.getCurrentUser(tokens.load().getAuthorization()).blockingGet();
            fail();
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
        // Only two requests arrive, the user call and the refused refresh, with no retry and no
        // second refresh.
        assertEquals(2, server.getRequestCount());
        assertEquals("old-refresh", tokens.load().getRefreshToken());
    }
}
