/*
 * A sticker's attributes. Gson reads code and created-at through their SerializedName keys. name,
 * description, imageRes and visible have no SerializedName, are set through setters, and are also
 * carried by Attributes$$Parcelable.
 */
package org.alsanix.app.sbtapi.model.sticker;

import com.google.gson.annotations.SerializedName;

public class Attributes {
    @SerializedName("code")
    String code;

    /**
     * The key is hyphenated, unlike the snake_case keys elsewhere. The value stays raw text and is
     * never parsed into a date here.
     */
    @SerializedName("created-at")
    String createdAt;

    // Filled in by the app from StickerCatalog, not sent by the server
    String name;
    String description;
    int imageRes;
    boolean visible;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
