/*
 * Holds the list of stickers that Gson reads from the top-level "data" key of a JSON response.
 */
package org.alsanix.app.sbtapi.model.sticker;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StickerResponse {

    @SerializedName("data")
    List<Sticker> data;

    public List<Sticker> getData() {
        return data;
    }
}
