/*
 * Gson model holding the pointer string that marks where an error arose.
 */
package org.alsanix.app.api.error;

import com.google.gson.annotations.SerializedName;

public class ErrorSource {
    @SerializedName("pointer")
    String pointer;

    public String getPointer() {
        return this.pointer;
    }
}
