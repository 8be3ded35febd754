/*
 * A recommended episode known only by its id, which Gson reads from the "id" key.
 */
package org.alsanix.app.sbtapi.model.recommendation;

import com.google.gson.annotations.SerializedName;

public class RecommendedEpisode {
    @SerializedName("id")
    String id;

    public String getId() {
        return id;
    }
}
