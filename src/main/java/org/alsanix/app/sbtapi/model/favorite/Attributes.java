/*
 * Holds one favorite record's attributes as Gson reads them from JSON, with each field mapped to a
 * hyphenated key by @SerializedName. The fields are read-only through getters, and
 * Attributes$$Parcelable writes and reads the same fields directly.
 */
package org.alsanix.app.sbtapi.model.favorite;

import com.google.gson.annotations.SerializedName;

public class Attributes {
    @SerializedName("client-last-updated-at")
    String clientLastUpdatedAt;

    @SerializedName("created-at")
    String createdAt;

    @SerializedName("is-favorite")
    boolean isFavorite;

    @SerializedName("meditation-code")
    String meditationCode;

    @SerializedName("meditation-name")
    String meditationName;

    @SerializedName("updated-at")
    String updatedAt;

    /**
     * Boxed, so an absent user-id stays null; the parcel wrapper writes a marker so that null
     * survives a round trip.
     */
    @SerializedName("user-id")
    Long userId;

    public String getClientLastUpdatedAt() {
        return clientLastUpdatedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getMeditationCode() {
        return meditationCode;
    }

    public String getMeditationName() {
        return meditationName;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Long getUserId() {
        return userId;
    }

    public boolean isFavorite() {
        return isFavorite;
    }
}
