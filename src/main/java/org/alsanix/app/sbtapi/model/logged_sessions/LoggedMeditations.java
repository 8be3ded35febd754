/*
 * Holds a list of Data objects under the JSON key data; the list is null until one is assigned.
 */
package org.alsanix.app.sbtapi.model.logged_sessions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoggedMeditations {
    @SerializedName("data")
    List<Data> data;

    public List<Data> getData() {
        return data;
    }

}
