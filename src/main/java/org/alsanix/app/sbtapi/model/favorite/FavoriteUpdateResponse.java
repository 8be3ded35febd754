/*
 * Response wrapper that Gson fills from the top-level "data" key, read through getData.
 */
package org.alsanix.app.sbtapi.model.favorite;

import com.google.gson.annotations.SerializedName;

public class FavoriteUpdateResponse {
    @SerializedName("data")
    Data data;

    public Data getData() {
        return data;
    }
}
