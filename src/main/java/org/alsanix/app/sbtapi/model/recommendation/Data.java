/*
 * Gson model for a recommendation payload: a list of recommended episodes and the recognized
 * emotions, read through getters; either is null when its key is absent.
 */
package org.alsanix.app.sbtapi.model.recommendation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {
    @SerializedName("recommendedEpisodes")
    List<RecommendedEpisode> recommendedEpisodes;

    @SerializedName("recognizedEmotions")
    RecognizedEmotions recognizedEmotions;

    public RecognizedEmotions getRecognizedEmotions() {
        return recognizedEmotions;
    }

    public List<RecommendedEpisode> getRecommendedEpisodes() {
        return recommendedEpisodes;
    }
}
