/*
 * Gson model wrapping the error text found under the error key.
 */
package org.alsanix.app.api.error;

import com.google.gson.annotations.SerializedName;

public class ErrorMessage {
    @SerializedName("error")
    String error;

    public String getError() {
        return this.error;
    }
}
