/*
 * Gson model of an error reply whose errors key holds ErrorItem entries; a missing key leaves the
 * list null.
 */
package org.alsanix.app.api.error;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ErrorList {
    @SerializedName("errors")
    List<ErrorItem> errors;

    public List<ErrorItem> getErrors() {
        return this.errors;
    }
}
