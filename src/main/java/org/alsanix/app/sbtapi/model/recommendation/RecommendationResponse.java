/*
 * A recommendation reply whose single "data" object Gson maps onto this package's Data.
 */
package org.alsanix.app.sbtapi.model.recommendation;

import com.google.gson.annotations.SerializedName;

public class RecommendationResponse {
    @SerializedName("data")
    Data data;

    public Data getData() {
        return data;
    }
}
