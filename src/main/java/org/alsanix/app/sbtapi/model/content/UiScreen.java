/*
 * Gson model of a screen with an id, an identifier, an image string and three nested text objects;
 * the getters for those three return only their enUs string, and the parcel wrapper reads and
 * writes the fields directly.
 */
package org.alsanix.app.sbtapi.model.content;

import com.google.gson.annotations.SerializedName;

public class UiScreen {
    public static final String KEY_UPSELL = "upsellUIScreen";

    @SerializedName("id")
    String id;

    @SerializedName("identifier")
    String identifier;

    @SerializedName("firstImage")
    String firstImage;

    @SerializedName("firstContent")
    FirstContent firstContent;

    @SerializedName("screenTitle")
    ScreenTitle screenTitle;

    @SerializedName("secondContent")
    SecondContent secondContent;

    /**
     * Requires firstContent to be set; the title and second content getters below have the same
     * requirement for their objects.
     */
    public String getFirstContent() {
        return firstContent.enUs;
    }

    public String getFirstImage() {
        return firstImage;
    }

    public String getId() {
        return id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getScreenTitle() {
        return screenTitle.enUs;
    }

    public String getSecondContent() {
        return secondContent.enUs;
    }

    /**
     * Nested objects print through their own toString.
     */
    @Override
    public String toString() {
        return "{" +
                "id='" + id + '\'' +
                ", identifier='" + identifier + '\'' +
                ", firstImage=" + firstImage +
                ", firstContent=" + firstContent +
                ", screenTitle=" + screenTitle +
                ", secondContent=" + secondContent +
                '}';
    }
}
