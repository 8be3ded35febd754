/*
 * Runs SyncManager against a local BackendServer, signed in as a new device user in each test. One
 * test feeds candidate subscriptions to saveSubscriptionIfBetter to pin down which one it keeps.
 * Another places subscriptions on the server and in Firebase and checks which one a user sync
 * stores. The last queues a session and a meditation in the sync database, then waits until the
 * server has them and the rows are marked sent. Singletons are cleared by reflection and rebuilt
 * in setUp, and database work runs off the main thread.
 */
package org.alsanix.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.alsanix.app.api.entity.remote.ModalContentMap;
import org.alsanix.app.common.util.SubscriptionBillingHelper;
import org.alsanix.app.journal.DeviceSessionCache;
import org.alsanix.app.journal.OauthTokenCache;
import org.alsanix.app.journal.PremiumCache;
import org.alsanix.app.model.Session;
import org.alsanix.app.sbtapi.database.local.LocalDatabase;
import org.alsanix.app.sbtapi.database.sync.SyncDatabase;
import org.alsanix.app.sbtapi.model.device.DeviceSessionResponse;
import org.alsanix.app.sbtapi.model.favorite.FavoriteResponse;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;
import org.alsanix.app.sbtapi.model.logged_sessions.LogSessionRequest;
import org.alsanix.app.sbtapi.model.oauth.OauthTokenResponse;
import org.alsanix.app.sbtapi.model.user.Subscription;
import org.alsanix.app.sbtapi.model.user.UserResponse;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.google.firebase.database.FirebaseDatabase;

/** SyncManager against the replacement server: the premium state it keeps, and the queue it sends. */
@RunWith(RobolectricTestRunner.class)
public class SyncManagerTest {
    /**
     * One server serves the whole class, but each test still creates its own device user, so no
     * test's data matches another test's user id.
     */
    private static BackendServer server;
    private Application app;
    private long userId;
    private String bearer;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start();
        // The alsanix.server property points the app's API clients at this server.
        System.setProperty("alsanix.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("alsanix.server");
        server.stop();
    }

    /**
     * Nulls a private static field by reflection, where the null receiver works because the field
     * is static; setUp uses it so the next init builds a new singleton.
     */
    private static void clearStatic(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * Sends a raw HTTP request to the server path and parses the reply as JSON; a null json sends
     * no body, and the Authorization header is added only when a bearer is given.
     */
    private static JsonObject call(String method, String path, String json, String bearer) throws Exception {
        Request.Builder request = new Request.Builder().url(server.url() + path)
                .method(method, json == null ? null : RequestBody.create(MediaType.get("application/json"), json));
        if (bearer != null) {
            request.header("Authorization", bearer);
        }
        String body = new OkHttpClient().newCall(request.build()).execute().body().string();
        return new Gson().fromJson(body, JsonObject.class);
    }

    /**
     * Polls the condition every 20 ms for up to 10 seconds and idles the Robolectric main looper
     * each round so that callbacks posted to the main thread run; once the deadline passes it
     * fails with "timed out".
     */
    private static void await(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /**
     * Runs the job on a new single-thread executor and blocks for its result, which keeps database
     * calls off the main thread; any exception from the job comes back wrapped by get.
     */
    private static <T> T io(java.util.concurrent.Callable<T> job) throws Exception {
        return Executors.newSingleThreadExecutor().submit(job).get();
    }

    /** The app as it starts, signed in with a device session and its token as the app stores them. */
    @Before
    public void setUp() throws Exception {
        clearStatic(SyncManager.class, "instance");
        clearStatic(SyncDatabase.class, "instance");
        clearStatic(LocalDatabase.class, "instance");
        app = RuntimeEnvironment.getApplication();

        // Creating a device session needs no token, and its session token and user id are then
        // exchanged for the OAuth token pair.
        JsonObject session = call("POST", "api/device_sessions",
                "{\"device_session\":{\"device_attributes\":{\"platform\":\"Android\"}}}", null);
        DeviceSessionResponse device = new Gson().fromJson(session, DeviceSessionResponse.class);
        userId = device.getData().getAttributes().getUserId();
        OauthTokenResponse token = new Gson().fromJson(call("POST", "oauth/token",
                "{\"device_session_token\":\"" + device.getData().getAttributes().getSessionToken()
                        + "\",\"user_id\":" + userId + "}", null), OauthTokenResponse.class);
        bearer = token.getAuthorization();
        // Both are stored before SyncManager.init, as the app holds them at start.
        new DeviceSessionCache(app).store(device);
        new OauthTokenCache(app).store(token);

        SyncDatabase.init(app);
        LocalDatabase.init(app);
        SyncManager.init(app);
        // The billing singleton is not cleared with the others, so it is created only when
        // getInstance throws.
        if (!isBillingCreated()) {
            SubscriptionBillingHelper.createInstance();
        }
    }

    private static boolean isBillingCreated() {
        try {
            SubscriptionBillingHelper.getInstance();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Builds a present, auto-renewing Google Play subscription that expires the given number of
     * days from now; the processor matters, since a subscription without one is kept out below.
     */
    private static Subscription subscription(String authority, String productId, double expiresInDays) {
        Subscription subscription = new Subscription();
        subscription.setAuthority(authority);
        subscription.setProductId(productId);
        subscription.setProcessor("Google Play");
        subscription.setPresent(true);
        subscription.setAutoRenewing(true);
        subscription.setExpiryDate(DateUtils.formatDate(System.currentTimeMillis() + (long) (expiresInDays * TimeUnit.DAYS.toMillis(1))));
        return subscription;
    }

    @Test
    public void aSubscriptionReplacesTheStoredOneOnlyWhenItIsBetter() {
        SyncManager sync = SyncManager.getInstance();
        PremiumCache store = sync.getSubscriptionStore();

        sync.saveSubscriptionIfBetter(subscription("uda", "sbt_all_ages_monthly_subscription", 10));
        assertEquals("uda", store.load().getAuthority());

        // not valid: kept out
        Subscription invalid = subscription("firebase", "sbt_all_ages_yearly_subscription", 90);
        invalid.setProcessor(null);
        sync.saveSubscriptionIfBetter(invalid);
        assertEquals("uda", store.load().getAuthority());

        // another authority wins only when it expires later
        sync.saveSubscriptionIfBetter(subscription("firebase", "sbt_all_ages_yearly_subscription", 5));
        // Five days is earlier than the stored ten, so uda stays.
        assertEquals("uda", store.load().getAuthority());
        sync.saveSubscriptionIfBetter(subscription("firebase", "sbt_all_ages_yearly_subscription", 20));
        assertEquals("firebase", store.load().getAuthority());

        // the same authority always updates its own
        sync.saveSubscriptionIfBetter(subscription("firebase", "sbt_all_ages_monthly_subscription", 1));
        assertEquals("sbt_all_ages_monthly_subscription", store.load().getProductId());

        // a lifetime purchase wins, and then nothing replaces it
        sync.saveSubscriptionIfBetter(subscription("client", "sbt_all_ages_lifetime_subscription", 0.5));
        assertEquals("client", store.load().getAuthority());
        sync.saveSubscriptionIfBetter(subscription("uda", "sbt_all_ages_yearly_subscription", 400));
        assertEquals("sbt_all_ages_lifetime_subscription", store.load().getProductId());
    }

    /**
     * Starts a user sync and waits for onFinished: slot 0 records that it finished and slot 1 its
     * success. An array is used so that the anonymous listener can write to them.
     */
    private boolean[] syncUser() throws Exception {
        boolean[] finished = new boolean[2];
        SyncManager.getInstance().syncUserData(new SyncManager.SyncListener() {
            @Override
            public void onUserUpdated(UserResponse userResponse) {
            }

            @Override
            public void onFavoritesUpdated(FavoriteResponse favoriteResponse) {
            }

            @Override
            public void onModModsUpdated(ModalContentMap content) {
            }

            @Override
            public void onFinished(boolean success) {
                finished[1] = success;
                finished[0] = true;
            }
        }, false);
        await(() -> finished[0]);
        return finished;
    }

    @Test
    public void theUsersSubscriptionIsTheServersOrFirebasesWhicheverExpiresLater() throws Exception {
        // The server's copy is sent with no authority, and after the sync it comes back with
        // authority uda.
        Subscription api = subscription(null, "sbt_all_ages_monthly_subscription", 10);
        call("PUT", "api/users/me", "{\"data\":{\"attributes\":{\"subscription\":" + new Gson().toJson(api) + "}}}", bearer);
        Map<String, Object> firebase = new HashMap<>();
        firebase.put("present", true);
        firebase.put("processor", "Google Play");
        // Firebase's subscription uses hyphenated keys, and the product under itunes-id is what
        // ends up as the stored product id.
        firebase.put("itunes-id", "sbt_all_ages_yearly_subscription");
        firebase.put("auto-renewing", true);
        firebase.put("expiry-date", DateUtils.formatDate(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30)));
        // The subscription is written under users/<user id>/props/subscription, where the sync
        // finds it for this user.
        FirebaseDatabase.getInstance().getReference("users/" + userId + "/props/subscription").setValue(firebase);

        // Thirty days beats the server's ten, so Firebase's yearly product is stored.
        assertTrue(syncUser()[1]);
        Subscription stored = SyncManager.getInstance().getSubscriptionStore().load();
        assertEquals("firebase", stored.getAuthority());
        assertEquals("sbt_all_ages_yearly_subscription", stored.getProductId());

        // Firebase's ends sooner now: the server's is kept
        firebase.put("expiry-date", DateUtils.formatDate(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(2)));
        FirebaseDatabase.getInstance().getReference("users/" + userId + "/props/subscription").setValue(firebase);
        assertTrue(syncUser()[1]);
        stored = SyncManager.getInstance().getSubscriptionStore().load();
        // The stored 30-day Firebase entry does not keep its place; the result follows the current
        // sources, ten days against two.
        assertEquals("uda", stored.getAuthority());
        assertEquals("sbt_all_ages_monthly_subscription", stored.getProductId());
        assertTrue(AppHelper.isCurrentSubscriptionActive(SyncManager.getInstance().getSubscriptionStore()));
    }

    @Test
    public void queuedSessionsAndMeditationsAreSentToTheServer() throws Exception {
        // as the check-in presenter and BasePresenter queue them
        MeditationSessionManager.reset();
        // No caches are passed, and this test loads no episodes.
        MeditationSessionManager session = MeditationSessionManager.getInstance(Session.SessionOrigin.CHECK_IN, null, null);
        session.setSessionData(userId, new ArrayList<>(), 1);
        LogSessionRequest request = session.getRequestBody();
        request.getLoggedSession().setStartedAt(DateUtils.nowIsoWithMillis());
        request.getLoggedSession().setEnded(DateUtils.nowIsoWithMillis());
        request.getLoggedSession().setMentalStatus(3);
        request.getLoggedSession().setPhysicalStatus(2);
        request.getLoggedSession().setTags("happy,calm");
        // The test expects needUpdate, set here on each row, to be false once the row is sent.
        request.setNeedUpdate(true);
        // The insert returns the row id, which becomes the request's guid; it must be set before
        // createMeditationRequest, which copies it as the meditation's session guid.
        request.setGuid(io(() -> SyncDatabase.getInstance().logMeditationDao().insert(request)));
        LogMeditationRequest meditation = session.createMeditationRequest();
        meditation.getMeditationsAttributes().setName("Body Scan");
        meditation.getMeditationsAttributes().setTotalSeconds(300);
        meditation.setNeedUpdate(true);
        meditation.setGuid(io(() -> SyncDatabase.getInstance().logSessionDao().insert(meditation)));

        // Starts the upload of the queued rows.
        SyncManager.getInstance().startSyncIfReady();

        // The session and its meditation arrive as one logged-session entry for this user.
        await(() -> server.loggedSessions(userId).size() == 1
                && server.loggedSessions(userId).get(0).toString().contains("Body Scan"));
        String sent = server.loggedSessions(userId).get(0).toString();
        assertTrue(sent, sent.contains("happy,calm"));
        // both rows are marked sent with the server's ids
        await(() -> {
            try {
                return io(() -> SyncDatabase.getInstance().logMeditationDao().getAll().isEmpty()
                        && SyncDatabase.getInstance().logSessionDao().getRequestsForSession(request.getGuid()).isEmpty());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The row is still found by id after getAll came back empty, and it now holds a positive
        // server id.
        assertTrue(io(() -> SyncDatabase.getInstance().logMeditationDao().findById(request.getGuid()).getResponseId()) > 0);
        assertFalse(io(() -> SyncDatabase.getInstance().logSessionDao().getRequest(meditation.getGuid()).isNeedUpdate()));
    }
}
