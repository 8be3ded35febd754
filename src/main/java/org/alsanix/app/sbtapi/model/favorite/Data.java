package org.alsanix.app.sbtapi.model.favorite;

import com.google.gson.annotations.SerializedName;

/**
 * One favorite item as Gson reads it from the server: a numeric id, a type string and its
 * attributes, exposed through getters only.
 */
public class Data {
    @SerializedName("id")
    long id;

    @SerializedName("type")
    String type;

    @SerializedName("attributes")
    Attributes attributes;

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public Attributes getAttributes() {
        return attributes;
    }
}
