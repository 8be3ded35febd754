/*
 * Request body that nests one FavoriteDetails under the JSON key "favorite", so Gson writes an
 * object with a single "favorite" member that holds the underscore-keyed fields.
 */
package org.alsanix.app.sbtapi.model.favorite;

import com.google.gson.annotations.SerializedName;

public class FavoriteUpdateRequest {

    @SerializedName("favorite")
    FavoriteDetails favorite;

    public FavoriteUpdateRequest(FavoriteDetails favoriteDetails) {
        this.favorite = favoriteDetails;
    }

    public FavoriteDetails getFavorite() {
        return favorite;
    }

    public void setFavorite(FavoriteDetails favorite) {
        this.favorite = favorite;
    }
}
