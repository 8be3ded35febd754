/*
 * Gson model for one logged-session resource: an id, a type string, an Attributes object and a
 * Relationships object, each under its own JSON key and read through getters only.
 */
package org.alsanix.app.sbtapi.model.logged_sessions;

import com.google.gson.annotations.SerializedName;

public class Data {
    @SerializedName("attributes")
    Attributes attributes;

    @SerializedName("id")
    long id;

    @SerializedName("relationships")
    Relationships relationships;

    @SerializedName("type")
    String type;

    public Attributes getAttributes() {
        return attributes;
    }

    public long getId() {
        return id;
    }

    public Relationships getRelationships() {
        return relationships;
    }

    public String getType() {
        return type;
    }
}
