/*
 * Drives MeditationSessionManager, a static session singleton, through the steps the presenters
 * take: start it for an origin, load the user's episodes and session id, pick an episode, and
 * build the session and meditation log requests. Recommendations and cached media reorder or
 * filter the episode list, and the list first loaded can still be restored. Check-in answers
 * become comma-joined strings, and favourites from FavoriteCache are flagged on the loaded
 * episodes. Each test resets the instance before and after, so no session carries over.
 */
package org.alsanix.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.alsanix.app.journal.ContentListCache;
import org.alsanix.app.journal.FavoriteCache;
import org.alsanix.app.model.Session;
import org.alsanix.app.sbtapi.model.content.Emotion;
import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.sbtapi.model.content.Variation;
import org.alsanix.app.sbtapi.model.favorite.FavoriteResponse;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;
import org.alsanix.app.sbtapi.model.logged_sessions.LoggedSession;
import org.alsanix.app.sbtapi.model.recommendation.RecommendedEpisode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The meditation session as the presenters use it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MeditationSessionManagerTest {
    private Context context;
    private FavoriteCache favorites;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        favorites = new FavoriteCache(context);
        MeditationSessionManager.reset();
    }

    @After
    public void tearDown() {
        // Resetting after the test as well as before it keeps a running session from reaching
        // other test classes in the same process.
        MeditationSessionManager.reset();
    }

    /**
     * Returns the running manager when one exists and otherwise starts one for the origin; each
     * call passes a new ContentListCache but the shared FavoriteCache.
     */
    private MeditationSessionManager start(Session.SessionOrigin origin) {
        return MeditationSessionManager.getInstance(origin, favorites, new ContentListCache(context));
    }

    /**
     * Builds an episode with one variation that carries the given length and media name; the
     * episode code is the id plus -code and the name is the id in upper case, and the meditation
     * request and the favourite lookup later match on these.
     */
    private static Episode episode(String id, int length, String media) {
        Variation variation = new Variation(id + "-v", id + "-v", length, media, null, "p1", 0, id, "en-US", id);
        Episode episode = new Episode();
        episode.setId(id);
        episode.setCode(id + "-code");
        episode.setName(id.toUpperCase());
        episode.setVariations(new ArrayList<>(Arrays.asList(variation)));
        return episode;
    }

    @Test
    public void oneSessionRunsFromTheFirstScreenOfAFlowUntilReset() throws Exception {
        assertFalse(MeditationSessionManager.isInitialized());
        // With no session started, the no-argument getInstance throws instead of returning an
        // instance.
        assertThrows(InvalidSessionException.class, MeditationSessionManager::getInstance);

        MeditationSessionManager explore = start(Session.SessionOrigin.EXPLORE);
        // the breather opened from an Explore list joins the running session and keeps its origin
        assertSame(explore, start(Session.SessionOrigin.BREATHER));
        assertSame(explore, MeditationSessionManager.getInstance());
        assertEquals(Session.SessionOrigin.EXPLORE, explore.getOrigin());

        MeditationSessionManager.reset();
        assertFalse(MeditationSessionManager.isInitialized());
        // After reset, the next start takes its own origin again.
        assertEquals(Session.SessionOrigin.BREATHER, start(Session.SessionOrigin.BREATHER).getOrigin());
    }

    @Test
    public void theSessionIsLoggedOnceAndEachMeditationJoinsIt() {
        MeditationSessionManager session = start(Session.SessionOrigin.EXPLORE);
        Episode calm = episode("calm", 10, "calm.mp3");
        // The arguments are user id 7, the episode list and session id 42, and the two asserts
        // below find both numbers in the log request.
        session.setSessionData(7, Arrays.asList(calm, episode("focus", 5, "focus.mp3")), 42);

        assertEquals(7, session.getRequestBody().getUserId());
        assertEquals(42, session.getRequestBody().getLoggedSession().getSessionId());
        // A request counts as new until it gets a guid.
        assertTrue(session.isNewSession());

        session.markEpisodeSelected(calm);
        assertSame(calm, session.getSelectedEpisode2());
        assertSame(calm.getVariations().get(0), session.getSelectedVariation2());

        // BasePresenter.createSession stores the request and keeps its queue id
        session.getRequestBody().setGuid(5);
        assertFalse(session.isNewSession());

        LogMeditationRequest meditation = session.createMeditationRequest();
        assertEquals(5, meditation.getSessionGuid());
        assertEquals("calm-code", meditation.getMeditationsAttributes().getCode());
        assertEquals("CALM", meditation.getMeditationsAttributes().getName());
        // The episode was built with length 10, and the request reports a total length of 600.
        assertEquals(600, meditation.getMeditationsAttributes().getTotalLength());

        // new session data starts a new request
        session.setSessionData(7, new ArrayList<Episode>(), 42);
        assertTrue(session.isNewSession());
    }

    @Test
    public void recommendationsOrderTheEpisodesAndOfflineOnlyCachedOnesRemain() {
        MeditationSessionManager session = start(Session.SessionOrigin.CHECK_IN);
        Episode a = episode("a", 5, "a.mp3");
        Episode b = episode("b", 5, "b.mp3");
        Episode c = episode("c", 5, "c.mp3");
        session.setSessionData(7, Arrays.asList(a, b, c), 1);

        List<RecommendedEpisode> recommended = new Gson().fromJson("[{\"id\":\"c\"},{\"id\":\"x\"},{\"id\":\"a\"}]",
                new TypeToken<List<RecommendedEpisode>>() { }.getType());
        // The recommended ids are c, x and a: x matches no episode and is dropped, and b is not
        // recommended and is dropped, so the list becomes c then a, in the recommendation's order.
        session.setRecommendations(recommended);
        session.loadRecommendations();
        assertEquals(Arrays.asList(c, a), session.getEpisodes());

        // offline: recent episodes first, then the session's, as long as their media is cached
        HashSet<String> cached = new HashSet<>(Arrays.asList("b.mp3", "c.mp3"));
        // The media of a is not in the cached set and the media of b is, so only the list that
        // includes b matches.
        assertFalse(session.hasMatchingVariation(Arrays.asList(a), cached, "token"));
        assertTrue(session.hasMatchingVariation(Arrays.asList(a, b), cached, "token"));
        session.mergeEpisodes(Arrays.asList(c, a), cached, "token");
        // Trace: recent c is cached and kept, while recent a is not. From the list given to
        // setSessionData, a is skipped, b is added and c is not repeated, which gives c, b even
        // though the recommendations had dropped b.
        assertEquals(Arrays.asList(c, b), session.getEpisodes());

        session.resetEpisodes();
        // resetEpisodes restores the list as passed to setSessionData, in its first order.
        assertEquals(Arrays.asList(a, b, c), session.getEpisodes());
    }

    @Test
    public void checkInAnswersAreLoggedAsTheServerTakesThem() {
        MeditationSessionManager session = start(Session.SessionOrigin.CHECK_IN);
        session.setSessionData(7, new ArrayList<Episode>(), 1);
        LoggedSession logged = session.getRequestBody().getLoggedSession();

        assertFalse(session.hasPreSessionData());
        logged.setPhysicalStatus(2);
        assertFalse(session.hasPreSessionData());
        logged.setMentalStatus(0);
        // Both statuses must be set, and a mental status of 0 counts as set.
        assertTrue(session.hasPreSessionData());

        Emotion happy = new Emotion("em-happy", "Happy", "happy", "eg-pleasant");
        Emotion calm = new Emotion("em-calm", "Calm", "calm", "eg-pleasant");
        session.setSelectedEmotions(Arrays.asList(happy, calm));
        // Codes, ids and names are each joined with plain commas in selection order, with no
        // spaces.
        assertEquals("happy,calm", session.getSelectedEmotionCodes());
        assertEquals("em-happy,em-calm", session.getSelectedEmotionIds());
        assertEquals("Happy,Calm", session.getSelectedEmotionSummary());
        session.removeSelectedEmotion(happy);
        assertEquals(Arrays.asList(calm), session.getSelectedEmotionList());

        assertFalse(session.hasPostSessionData());
        session.setPostSelectedEmotions(Arrays.asList(happy));
        assertEquals("happy", session.getPostEmotionCodes());
        // Post-session data counts as present once a post emotion is chosen.
        assertTrue(session.hasPostSessionData());
    }

    @Test
    public void favouritesFromTheCacheAreFlaggedOnTheSessionsEpisodes() {
        // The cached favourite is keyed by meditation code b-code, which is the code the helper
        // gives episode b.
        favorites.store(new Gson().fromJson("{\"data\":[{\"id\":1,\"attributes\":"
                + "{\"meditation-code\":\"b-code\",\"is-favorite\":true}}]}", FavoriteResponse.class));
        Episode a = episode("a", 5, "a.mp3");
        Episode b = episode("b", 5, "b.mp3");
        start(Session.SessionOrigin.EXPLORE).setSessionData(7, Arrays.asList(a, b), 1);

        // setSessionData marks each loaded episode whose code has a cached favourite, and a has
        // none.
        assertFalse(a.isFavorite());
        assertTrue(b.isFavorite());
        assertTrue(FavoriteUtils.isFavoriteEpisode(favorites));
    }
}
