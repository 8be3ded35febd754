/*
 * Holds one user record from the "data" key: a type string, a numeric id and the attributes
 * object. UserResponse wraps it.
 */
package org.alsanix.app.sbtapi.model.user;

import com.google.gson.annotations.SerializedName;

public class UserData {

    @SerializedName("type")
    String type;

    /**
     * As a primitive long, the id reads as 0 when the key is missing.
     */
    @SerializedName("id")
    long id;

    @SerializedName("attributes")
    UserAttributes2 attributes;

    public void setAttributes(UserAttributes2 attributes) {
        this.attributes = attributes;
    }

    public UserAttributes2 getAttributes() {
        return attributes;
    }

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
