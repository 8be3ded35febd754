/*
 * Holds one emotion name with its hit count; hits stays 0 when the JSON omits it.
 */
package org.alsanix.app.sbtapi.model.user;

import com.google.gson.annotations.SerializedName;

public class TopEmotion {

    @SerializedName("name")
    String name;

    @SerializedName("hits")
    long hits;

    public long getHits() {
        return hits;
    }

    public String getName() {
        return name;
    }
}
