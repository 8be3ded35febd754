/*
 * Carries the favorite fields a client sends, which Gson maps to underscore-separated keys, unlike
 * the hyphenated keys of Attributes. FavoriteUpdateRequest wraps one instance under "favorite". An
 * instance is filled either through the four-argument constructor or through the no-argument
 * constructor and the setters.
 */
package org.alsanix.app.sbtapi.model.favorite;

import com.google.gson.annotations.SerializedName;

public class FavoriteDetails {

    @SerializedName("client_last_updated_at")
    String clientLastUpdatedAt;

    /**
     * Boxed, so it can hold null as well as true or false. getFavorite returns the Boolean as
     * stored, so callers that unbox it must handle null.
     */
    @SerializedName("is_favorite")
    Boolean isFavorite;
    @SerializedName("meditation_code")
    String meditationCode;
    @SerializedName("meditation_name")
    String meditationName;

    public FavoriteDetails(String clientLastUpdatedAt, Boolean isFavorite, String meditationCode, String meditationName) {
        this.clientLastUpdatedAt = clientLastUpdatedAt;
        this.isFavorite = isFavorite;
        this.meditationCode = meditationCode;
        this.meditationName = meditationName;
    }

    public String getClientLastUpdatedAt() {
        return clientLastUpdatedAt;
    }

    public Boolean getFavorite() {
        return isFavorite;
    }

    public String getMeditationCode() {
        return meditationCode;
    }

    public String getMeditationName() {
        return meditationName;
    }

    public void setClientLastUpdatedAt(String clientLastUpdatedAt) {
        this.clientLastUpdatedAt = clientLastUpdatedAt;
    }

    public void setFavorite(Boolean favorite) {
        isFavorite = favorite;
    }

    public void setMeditationCode(String meditationCode) {
        this.meditationCode = meditationCode;
    }

    public void setMeditationName(String meditationName) {
        this.meditationName = meditationName;
    }

    /**
     * Creates an empty instance to be filled through the setters.
     */
    public FavoriteDetails() {
    }
}
