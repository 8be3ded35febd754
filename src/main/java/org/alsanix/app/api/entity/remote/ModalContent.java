/*
 * Gson model of one modal entry: its content id and whether it shows only once. A missing
 * displaysOnce key leaves the flag false.
 */
package org.alsanix.app.api.entity.remote;

import com.google.gson.annotations.SerializedName;

public class ModalContent {
    @SerializedName("contentId")
    String contentId;

    @SerializedName("displaysOnce")
    boolean displaysOnce;

    public String getContentId() {
        return this.contentId;
    }

    public boolean isDisplaysOnce() {
        return this.displaysOnce;
    }
}
