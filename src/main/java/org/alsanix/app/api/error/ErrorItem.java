/*
 * Gson model of one error entry, pairing a detail that holds the message with a source that holds
 * a pointer. Either is null when its key is absent.
 */
package org.alsanix.app.api.error;

import com.google.gson.annotations.SerializedName;

public class ErrorItem {
    @SerializedName("detail")
    ErrorMessage detail;

    @SerializedName("source")
    ErrorSource source;

    public ErrorMessage getDetail() {
        return this.detail;
    }

    public ErrorSource getSource() {
        return this.source;
    }
}
