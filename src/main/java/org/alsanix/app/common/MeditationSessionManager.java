/*
 * Holds the single meditation session as a process-wide instance that screens fetch through the
 * static getInstance calls. The form that takes an origin creates the instance, the plain form
 * throws InvalidSessionException when none exists, and reset drops it. setSessionData fills the
 * session with the episode catalogue and a fresh LogSessionRequest. The list screens then narrow
 * or replace the working episode collection through recommendations, the offline merge or
 * updateEpisodes, while allEpisodes keeps the full set for resetEpisodes. Selection marks one
 * episode and one variation, which createMeditationRequest reads to log each meditation. Emotions
 * chosen before and after the session are kept in maps keyed by id and exported as comma-joined
 * strings.
 */
package org.alsanix.app.common;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.alsanix.app.content.ContentManagerHolder;
import org.alsanix.app.journal.ContentListCache;
import org.alsanix.app.journal.FavoriteCache;
import org.alsanix.app.model.Session;
import org.alsanix.app.sbtapi.model.content.Emotion;
import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.sbtapi.model.content.EpisodeCategory;
import org.alsanix.app.sbtapi.model.content.Variation;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;
import org.alsanix.app.sbtapi.model.logged_sessions.LogSessionRequest;
import org.alsanix.app.sbtapi.model.logged_sessions.LoggedMeditationsAttributes;
import org.alsanix.app.sbtapi.model.logged_sessions.LoggedSession;
import org.alsanix.app.sbtapi.model.recommendation.RecommendedEpisode;
import org.alsanix.app.sbtapi.model.user.RatingsResponse;

/**
 * The current meditation session: the episodes on offer, the selected episode and variation,
 * the check-in answers and the session request logged to the server. One session lives from
 * the first screen of a flow until the app returns to a root tab ({@link #reset()}).
 */
public class MeditationSessionManager {
    /**
     * Static, and guarded by the class lock in every static accessor; the instance methods
     * themselves are not synchronized.
     */
    private static MeditationSessionManager instance;

    /**
     * Holds all session state except the selected episode and the ratings, which are fields of the
     * manager itself.
     */
    private final Session session = new Session();
    private final FavoriteCache favoriteCache;
    private Episode selectedEpisode;
    private RatingsResponse ratings;

    /**
     * Starts with an empty catalogue and a request for user 0 and device session 0, so
     * getRequestBody never returns null before setSessionData runs.
     */
    private MeditationSessionManager(Session.SessionOrigin origin, FavoriteCache favoriteCache) {
        this.favoriteCache = favoriteCache;
        session.setOrigin(origin);
        session.setAllEpisodes(new ArrayList<>());
        session.setRequestBody(newRequest(0, 0));
    }

    /** The running session; a screen that needs one and finds none cannot go on. */
    public static synchronized MeditationSessionManager getInstance() throws InvalidSessionException {
        if (instance == null) {
            throw new InvalidSessionException();
        }
        return instance;
    }

    /** The running session, or a new one started from {@code origin} when none runs. */
    public static synchronized MeditationSessionManager getInstance(Session.SessionOrigin origin,
                                                                    FavoriteCache favoriteCache,
                                                                    ContentListCache contentListCache) {
        // The origin and cache matter only on the first call. While a session runs, later calls
        // get the existing instance with its original origin and cache.
        if (instance == null) {
            instance = new MeditationSessionManager(origin, favoriteCache);
        }
        return instance;
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    /**
     * After this the plain getInstance throws until some screen creates a session again with an
     * origin.
     */
    public static synchronized void reset() {
        instance = null;
    }

    private static LogSessionRequest newRequest(long userId, long deviceSessionId) {
        LoggedSession loggedSession = new LoggedSession();
        loggedSession.setSessionId(deviceSessionId);
        LogSessionRequest request = new LogSessionRequest();
        request.setUserId(userId);
        request.setLoggedSession(loggedSession);
        return request;
    }

    public Session.SessionOrigin getOrigin() {
        return session.getOrigin();
    }

    /** Starts a new logged session for the user over the given episodes. */
    @SuppressWarnings("unchecked")
    public void setSessionData(long userId, List<?> episodes, long deviceSessionId) {
        // Because of the unchecked cast, every element must be an Episode; any other type fails
        // with ClassCastException in markFavorites, which reads the elements as Episode. The copy
        // keeps the caller's list from changing here.
        List<Episode> all = new ArrayList<>((List<Episode>) episodes);
        FavoriteUtils.markFavorites(all, favoriteCache);
        session.setAllEpisodes(all);
        // A second copy, so narrowing the working collection never shrinks allEpisodes, which
        // resetEpisodes and the offline merge read.
        session.setEpisodesCollection(new ArrayList<>(all));
        session.setRequestBody(newRequest(userId, deviceSessionId));
        // New insertion-ordered maps drop any emotions chosen in an earlier session.
        session.setSelectedEmotions(new LinkedHashMap<>());
        session.setPostSelectedEmotions(new LinkedHashMap<>());
        session.setRecommendationLoadState(Session.RecommendationLoadState.INIT);
    }

    public LogSessionRequest getRequestBody() {
        return session.getRequestBody();
    }

    /** True until the session request has been queued for the server. */
    public boolean isNewSession() {
        return session.getRequestBody().getGuid() == 0;
    }

    /** A meditation of the selected episode and variation within this session. */
    public LogMeditationRequest createMeditationRequest() {
        LoggedMeditationsAttributes attributes = new LoggedMeditationsAttributes();
        Episode episode = getSelectedEpisode2();
        Variation variation = getSelectedVariation2();
        if (episode != null) {
            attributes.setCode(episode.getCode());
            attributes.setName(episode.getName());
        }
        if (variation != null && variation.getLength() != null) {
            // Lengths are taken as minutes and logged as seconds: a 10-minute variation gives 600.
            // Multiplying by a long keeps the product in long arithmetic.
            attributes.setTotalLength(variation.getLength() * 60L);
        }
        attributes.setStartedAt(DateUtils.nowIsoWithMillis());
        // Uses Calendar's day of week in the default time zone, from 1 for Sunday to 7 for
        // Saturday.
        attributes.setDayOfWeekLocal(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));

        LogMeditationRequest request = new LogMeditationRequest();
        // Copies the session guid as it is at this moment; while it is still 0 (see isNewSession)
        // the meditation carries 0.
        request.setSessionGuid(session.getRequestBody().getGuid());
        request.setMeditationsAttributes(attributes);
        // Each call appends a new request to the session, so calling twice logs two meditations.
        session.getMeditations().add(request);
        return request;
    }

    public List<Episode> getEpisodes() {
        return session.getEpisodesCollection();
    }

    /**
     * Stores a copy, so later changes to the caller's list do not reach the session.
     */
    public void updateEpisodes(List<Episode> episodes) {
        session.setEpisodesCollection(new ArrayList<>(episodes));
    }

    /** Back to every episode the session started with. */
    public void resetEpisodes() {
        session.setEpisodesCollection(new ArrayList<>(session.getAllEpisodes()));
    }

    /** Offline: the recent and session episodes whose media is in the cache. */
    public void mergeEpisodes(List<Episode> recents, Set<String> cachedKeys, String accessToken) {
        List<Episode> merged = new ArrayList<>();
        // Recent episodes come before the catalogue, and contains() skips any equal episode
        // already taken. A recent episode therefore keeps its recent position and is not repeated
        // from the catalogue. Example: recents [B] and catalogue [A, B, C], with A and B cached,
        // give [B, A]. The working collection is replaced outright, while allEpisodes stays as it
        // was.
        List<Episode> candidates = new ArrayList<>(recents);
        candidates.addAll(session.getAllEpisodes());
        for (Episode episode : candidates) {
            if (!merged.contains(episode) && isCached(episode, cachedKeys)) {
                merged.add(episode);
            }
        }
        session.setEpisodesCollection(merged);
    }

    /**
     * Checks only the recent episodes, not the catalogue. Returns true as soon as one of them has
     * a variation whose media key is cached.
     */
    public boolean hasMatchingVariation(List<Episode> recents, Set<String> cachedKeys, String accessToken) {
        for (Episode episode : recents) {
            if (isCached(episode, cachedKeys)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An episode without variations, or a null key set, counts as not cached. Otherwise one
     * variation whose media key is in the set is enough.
     */
    private static boolean isCached(Episode episode, Set<String> cachedKeys) {
        if (episode.getVariations() == null || cachedKeys == null) {
            return false;
        }
        for (Variation variation : episode.getVariations()) {
            if (variation.getMedia() != null && cachedKeys.contains(variation.getMedia())) {
                return true;
            }
        }
        return false;
    }

    public void markEpisodeSelected(Episode episode) {
        // Only episodes in allEpisodes are cleared. An episode object from elsewhere that was
        // selected earlier keeps its flag.
        for (Episode other : session.getAllEpisodes()) {
            other.setSelected(false);
        }
        episode.setSelected(true);
        selectedEpisode = episode;
    }

    public Episode selectEpisode(Episode episode) {
        markEpisodeSelected(episode);
        return episode;
    }

    public Episode getSelectedEpisode2() {
        return selectedEpisode;
    }

    /** The variation chosen on the selected episode, else its first one. */
    public Variation getSelectedVariation2() {
        if (selectedEpisode == null || selectedEpisode.getVariations() == null
                || selectedEpisode.getVariations().isEmpty()) {
            return null;
        }
        // The first variation flagged selected wins. If none is flagged, the first variation is
        // returned instead, so a non-empty list always yields one.
        for (Variation variation : selectedEpisode.getVariations()) {
            if (variation.isSelected()) {
                return variation;
            }
        }
        return selectedEpisode.getVariations().get(0);
    }

    /** The breathing exercise of the given length. */
    public void selectSpecialEpisodeOne(int minutes) {
        selectSpecialEpisode(Episode.BREATHER_CODE, minutes);
    }

    /** The meditation timer of the given length. */
    public void selectSpecialEpisodeTwo(int minutes) {
        selectSpecialEpisode(Episode.TIMER_CODE, minutes);
    }

    private void selectSpecialEpisode(String code, int minutes) {
        Episode special = null;
        // Searches the content catalogue rather than the session, so the special episodes are
        // found even when buildEpisodeList left them out. The loop does not stop at a match, so
        // with duplicates the last match wins.
        for (Episode episode : ContentManagerHolder.contentManager.getEpisodes()) {
            if (code.equals(episode.getCode())) {
                special = episode;
            }
        }
        // With no catalogue entry, a bare episode whose id and code are both the code is used. Its
        // variation list is empty, so getSelectedVariation2 then returns null.
        if (special == null) {
            special = new Episode();
            special.setId(code);
            special.setCode(code);
            special.setVariations(new ArrayList<>());
        }
        // Exactly the variations whose length equals minutes are selected, and all others are
        // cleared: lengths 5, 10 and 15 with minutes 10 select the second. With no match none is
        // flagged, and getSelectedVariation2 falls back to the first.
        for (Variation variation : special.getVariations()) {
            variation.setSelected(variation.getLength() != null && variation.getLength() == minutes);
        }
        markEpisodeSelected(special);
    }

    public EpisodeCategory getSelectedCategory() {
        return session.getSelectedCategory();
    }

    public void setSelectedCategory(EpisodeCategory category) {
        session.setSelectedCategory(category);
    }

    public Session.RecommendationLoadState getRecommendationLoadState() {
        return session.getRecommendationLoadState();
    }

    public void setRecommendationLoadState(Session.RecommendationLoadState state) {
        session.setRecommendationLoadState(state);
    }

    public void setRecommendations(List<RecommendedEpisode> recommendations) {
        session.setRecommendationResponse(recommendations);
    }

    /** The session's episodes become the recommended ones, in the order recommended. */
    public void loadRecommendations() {
        List<Episode> recommended = new ArrayList<>();
        // The outer loop runs over the recommendations, so their order is kept. An episode is
        // matched by calling Episode.equals with the recommendation, and contains() drops repeats.
        // A recommendation with no equal episode in allEpisodes adds nothing, and catalogue
        // episodes that were not recommended leave the working collection.
        for (RecommendedEpisode recommendation : session.getRecommendationResponse()) {
            for (Episode episode : session.getAllEpisodes()) {
                if (episode.equals(recommendation) && !recommended.contains(episode)) {
                    recommended.add(episode);
                }
            }
        }
        session.setEpisodesCollection(recommended);
    }

    public void setSelectedEmotions(List<Emotion> emotions) {
        session.setSelectedEmotions(toMap(emotions));
    }

    public List<Emotion> getSelectedEmotionList() {
        return new ArrayList<>(session.getSelectedEmotions().values());
    }

    public void removeSelectedEmotion(Emotion emotion) {
        // Removes by id, the map key, so any Emotion with the same id removes the entry.
        session.getSelectedEmotions().remove(emotion.getId());
    }

    /** The emotion codes, as logged in the session's tags. */
    public String getSelectedEmotionCodes() {
        return join(session.getSelectedEmotions(), 0);
    }

    /** The emotion ids, as the recommendations service takes them. */
    public String getSelectedEmotionIds() {
        return join(session.getSelectedEmotions(), 1);
    }

    /** The emotion names, for analytics. */
    public String getSelectedEmotionSummary() {
        return join(session.getSelectedEmotions(), 2);
    }

    public void setPostSelectedEmotions(List<Emotion> emotions) {
        session.setPostSelectedEmotions(toMap(emotions));
    }

    public List<Emotion> getPostSelectedEmotionList() {
        return new ArrayList<>(session.getPostSelectedEmotions().values());
    }

    public void removePostSelectedEmotion(Emotion emotion) {
        session.getPostSelectedEmotions().remove(emotion.getId());
    }

    public String getPostEmotionCodes() {
        return join(session.getPostSelectedEmotions(), 0);
    }

    /**
     * Keys by id in insertion order. A repeated id keeps its first position but takes the later
     * object, so [a, b, a'] becomes a', b in that order.
     */
    private static Map<String, Emotion> toMap(List<Emotion> emotions) {
        Map<String, Emotion> map = new LinkedHashMap<>();
        for (Emotion emotion : emotions) {
            map.put(emotion.getId(), emotion);
        }
        return map;
    }

    /**
     * field picks the value: 0 for code, 1 for id, anything else for name. Values are joined with
     * a bare comma, so codes calm and tired give "calm,tired", and an empty map gives an empty
     * string.
     */
    private static String join(Map<String, Emotion> emotions, int field) {
        StringBuilder sb = new StringBuilder();
        for (Emotion emotion : emotions.values()) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(field == 0 ? emotion.getCode() : field == 1 ? emotion.getId() : emotion.getName());
        }
        return sb.toString();
    }

    /** Body and mind were both rated before the session. */
    public boolean hasPreSessionData() {
        LoggedSession loggedSession = session.getRequestBody().getLoggedSession();
        // Both ratings are required before the session, while hasPostSessionData accepts any
        // single answer, including emotions alone.
        return loggedSession.getPhysicalStatus() != LoggedSession.STATE_NOT_SELECTED
                && loggedSession.getMentalStatus() != LoggedSession.STATE_NOT_SELECTED;
    }

    /** Something was answered after the session. */
    public boolean hasPostSessionData() {
        LoggedSession loggedSession = session.getRequestBody().getLoggedSession();
        return loggedSession.getPostPhysicalStatus() != LoggedSession.STATE_NOT_SELECTED
                || loggedSession.getPostMentalStatus() != LoggedSession.STATE_NOT_SELECTED
                || !session.getPostSelectedEmotions().isEmpty();
    }

    /**
     * Kept on the manager rather than in the Session, so the ratings are dropped along with the
     * instance on reset.
     */
    public RatingsResponse getRatings() {
        return ratings;
    }

    public void setRatings(RatingsResponse ratings) {
        this.ratings = ratings;
    }
}
