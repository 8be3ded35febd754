/*
 * Holds the user's answer to the rating prompt as one string under the "rating_prompt_response"
 * key.
 */
package org.alsanix.app.sbtapi.model.user;

import com.google.gson.annotations.SerializedName;

public class RatingPromptAnswer {

    @SerializedName("rating_prompt_response")
    String ratingPromptResponse;

    /**
     * With Gson's default settings, a null answer leaves the key out of the serialized JSON.
     */
    public RatingPromptAnswer(String ratingPromptResponse) {
        this.ratingPromptResponse = ratingPromptResponse;
    }

    public String getRatingPromptResponse() {
        return ratingPromptResponse;
    }

    public void setRatingPromptResponse(String ratingPromptResponse) {
        this.ratingPromptResponse = ratingPromptResponse;
    }
}
