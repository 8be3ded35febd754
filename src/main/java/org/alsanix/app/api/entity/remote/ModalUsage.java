/*
 * Body sent when a modal's content is marked as used: the content id, the time of use, and a
 * content type preset to the modular modal value.
 */
package org.alsanix.app.api.entity.remote;

import com.google.gson.annotations.SerializedName;

public class ModalUsage {
    private static final String TYPE = "modularModalContent";

    @SerializedName("contentId")
    String contentId;

    @SerializedName("contentType")
    String contentType = "modularModalContent";

    /**
     * Unlike the other fields it has no SerializedName, and only setGuid changes it, so it stays
     * zero until set.
     */
    private long guid;

    @SerializedName("usedAt")
    String usedAt;

    /**
     * Sets only the content id and the time of use. contentType keeps its field default unless
     * setContentType is called.
     */
    public ModalUsage(String contentId, String usedAt) {
        this.contentId = contentId;
        this.usedAt = usedAt;
    }

    public String getContentId() {
        return this.contentId;
    }

    public String getContentType() {
        return this.contentType;
    }

    public long getGuid() {
        return this.guid;
    }

    public String getUsedAt() {
        return this.usedAt;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setGuid(long guid) {
        this.guid = guid;
    }

    public void setUsedAt(String usedAt) {
        this.usedAt = usedAt;
    }
}
