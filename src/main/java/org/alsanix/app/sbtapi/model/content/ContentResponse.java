/*
 * Top-level content payload that Gson fills from the metadata and data properties; either may be
 * null when the JSON omits it.
 */
package org.alsanix.app.sbtapi.model.content;

import com.google.gson.annotations.SerializedName;

public class ContentResponse {
    @SerializedName("metadata")
    Metadata metadata;

    public Data getData() {
        return data;
    }

    @SerializedName("data")
    Data data;

    public Metadata getMetadata() {
        return metadata;
    }

    @Override
    public String toString() {
        return "{" +
                "data=" + data +
                ", metadata=" + metadata +
                '}';
    }
}
