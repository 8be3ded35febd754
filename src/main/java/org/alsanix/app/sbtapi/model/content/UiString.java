/*
 * Holds one content entry mapped by Gson from six JSON keys, with a read-only getter per field.
 * The fields are package-private so that UiString$$Parcelable in the same package can set them
 * directly when rebuilding from a Parcel.
 */
package org.alsanix.app.sbtapi.model.content;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class UiString {

    @SerializedName("code") String code;
    @SerializedName("id") String id;
    @SerializedName("key") String key;
    /**
     * A boxed Long, so a missing JSON value stays null; the Parcel wrapper encodes that null with
     * a marker.
     */
    @SerializedName("minimumAppVersion") Long minimumAppVersion;
    @SerializedName("text") String text;
    @SerializedName("updatedAt") String updatedAt;

    public String getCode() {
        return code;
    }

    public String getId()
    {
        return id;
    }

    public String getKey() {
        return key;
    }

    public Long getMinimumAppVersion() {
        return minimumAppVersion;
    }

    public String getText() {
        return text;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
