/*
 * Gson-bound base for API replies that carry an error list, a guid and a processing time, all read
 * through getters; any key missing from the JSON leaves its field null.
 */
package org.alsanix.app.api.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiResponse {
    @SerializedName("errors")
    List<String> errors;

    @SerializedName("guid")
    String guid;

    @SerializedName("processed_at")
    String processedAt;

    public List<String> getErrors() {
        return this.errors;
    }

    public String getGuid() {
        return this.guid;
    }

    public String getProcessedAt() {
        return this.processedAt;
    }
}
