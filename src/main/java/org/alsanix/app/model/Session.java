/*
 * Mutable state for one session: where it started, the chosen category, the emotions picked before
 * and after, the episodes on offer, recommendation results with their loading stage, and the
 * meditations and request body to log. The constructor gives most collections empty defaults and
 * sets the load state to INIT; allEpisodes, origin, requestBody and selectedCategory stay null
 * until set. Getters return the stored references themselves, so a caller that mutates a returned
 * list or map changes the session.
 */
package org.alsanix.app.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.alsanix.app.sbtapi.model.content.Emotion;
import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.sbtapi.model.content.EpisodeCategory;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;
import org.alsanix.app.sbtapi.model.logged_sessions.LogSessionRequest;
import org.alsanix.app.sbtapi.model.recommendation.RecommendedEpisode;

public class Session {
    List<Episode> allEpisodes;
    List<LogMeditationRequest> meditations;
    List<Episode> episodesCollection;
    SessionOrigin origin; // Where this session originated.
    LogSessionRequest requestBody; // For logging session to API
    List<RecommendedEpisode> recommendationResponse;
    RecommendationLoadState recommendationLoadState;
    EpisodeCategory selectedCategory;
    Map<String, Emotion> selectedEmotions;
    Map<String, Emotion> postSelectedEmotions;

    public List<Episode> getAllEpisodes() {
        return allEpisodes;
    }

    public List<Episode> getEpisodesCollection() {
        return episodesCollection;
    }

    public List<LogMeditationRequest> getMeditations() {
        return meditations;
    }

    public SessionOrigin getOrigin() {
        return origin;
    }

    public Map<String, Emotion> getPostSelectedEmotions() {
        return postSelectedEmotions;
    }

    public RecommendationLoadState getRecommendationLoadState() {
        return recommendationLoadState;
    }

    public List<RecommendedEpisode> getRecommendationResponse() {
        return recommendationResponse;
    }

    public LogSessionRequest getRequestBody() {
        return requestBody;
    }

    public EpisodeCategory getSelectedCategory() {
        return selectedCategory;
    }

    public Map<String, Emotion> getSelectedEmotions() {
        return selectedEmotions;
    }

    public void setAllEpisodes(List<Episode> allEpisodes) {
        this.allEpisodes = allEpisodes;
    }

    public void setEpisodesCollection(List<Episode> episodesCollection) {
        this.episodesCollection = episodesCollection;
    }

    public void setOrigin(SessionOrigin origin) {
        this.origin = origin;
    }

    public void setPostSelectedEmotions(Map<String, Emotion> postSelectedEmotions) {
        this.postSelectedEmotions = postSelectedEmotions;
    }

    public void setRecommendationLoadState(RecommendationLoadState recommendationLoadState) {
        this.recommendationLoadState = recommendationLoadState;
    }

    /**
     * Null is replaced by a new empty list, so after this setter the field is not null; the parcel
     * reader assigns the field directly and can still leave it null.
     */
    public void setRecommendationResponse(List<RecommendedEpisode> recommendationResponse) {
        if (recommendationResponse != null) {
            this.recommendationResponse = recommendationResponse;
        } else {
            this.recommendationResponse = new ArrayList<>();
        }
    }

    public void setRequestBody(LogSessionRequest requestBody) {
        this.requestBody = requestBody;
    }

    public void setSelectedCategory(EpisodeCategory selectedCategory) {
        this.selectedCategory = selectedCategory;
    }

    public void setSelectedEmotions(Map<String, Emotion> selectedEmotions) {
        this.selectedEmotions = selectedEmotions;
    }

    /**
     * Each stage carries an int that fromValue maps back: fromValue(4) gives INIT, fromValue(6)
     * gives MORE, and fromValue(10) or fromValue(-1) gives FULL.
     */
    public enum RecommendationLoadState {
        INIT(4),
        MORE(6),
        FULL(-1),
        LOADED(0);

        private final int value;

        RecommendationLoadState(int val) {
            this.value = val;
        }

        public static RecommendationLoadState fromValue(int value) {
            if (value == INIT.getValue()) {
                return INIT;
            } else if (value == MORE.getValue()) {
                return MORE;
            } else {
                // Any other value maps to FULL.
                return FULL;
            }
        }

        public int getValue() {
            return value;
        }
    }

    public enum SessionOrigin {
        EXPLORE,
        CHECK_IN,
        TIMER,
        BREATHER,
        JOURNEYS,
    }

    /**
     * Collections start empty rather than null so callers can add meditations, episodes or
     * emotions without a null check.
     */
    public Session() {
        meditations = new ArrayList<>();
        episodesCollection = new ArrayList<>();
        selectedEmotions = new HashMap<>();
        recommendationResponse = new ArrayList<>();
        postSelectedEmotions = new HashMap<>();
        recommendationLoadState = RecommendationLoadState.INIT;
    }
}
