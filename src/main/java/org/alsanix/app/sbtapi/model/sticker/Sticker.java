/*
 * One sticker as read by Gson: a numeric id, a type string and its Attributes, exposed through
 * getters only with no setters.
 */
package org.alsanix.app.sbtapi.model.sticker;

import com.google.gson.annotations.SerializedName;

public class Sticker {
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
