/*
 * The favorites reply: Gson fills data from the "data" list and leaves it null if the key is
 * absent.
 */
package org.alsanix.app.sbtapi.model.favorite;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FavoriteResponse {
    @SerializedName("data")
    List<Data> data;

    public List<Data> getData() {
        return data;
    }
}
