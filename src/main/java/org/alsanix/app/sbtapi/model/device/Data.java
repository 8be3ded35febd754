package org.alsanix.app.sbtapi.model.device;

import com.google.gson.annotations.SerializedName;

/**
 * Data.class
 * <p>
 * POJO class members for device callbacks
 */
public class Data {
    /**
     * Fields are package-private for Data$$Parcelable. A missing "id" in JSON leaves 0, and a
     * missing "attributes" leaves null.
     */
    @SerializedName("id") long id;
    @SerializedName("type") String type;
    @SerializedName("attributes") Attributes attributes;

    public Data() {
    }

    /**
     * Getter for property 'attributes'.
     *
     * @return Current value of property 'attributes'.
     */
    public Attributes getAttributes() {
        return attributes;
    }

    /**
     * Getter for property 'id'.
     *
     * @return Current value of property 'id'.
     */
    public long getId() {
        return id;
    }

    /**
     * Getter for property 'type'.
     *
     * @return Current value of property 'type'.
     */
    public String getType() {
        return type;
    }

}
