/*
 * Gson model for two nullable emotion flags, read from the JSON keys Caring and Open-minded; null
 * when a key is absent.
 */
package org.alsanix.app.sbtapi.model.recommendation;

import com.google.gson.annotations.SerializedName;

public class RecognizedEmotions {
    @SerializedName("Caring")
    Boolean caring;

    @SerializedName("Open-minded")
    Boolean openMinded;

    public Boolean getCaring() {
        return caring;
    }

    public Boolean getOpenMinded() {
        return openMinded;
    }
}
