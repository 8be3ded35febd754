/*
 * Holds one localized button label, read from an "en-US" or "es-MX" key.
 */
package org.alsanix.app.sbtapi.model.content;

import com.google.gson.annotations.SerializedName;

class SecondButtonTitle {
    @SerializedName(value = "en-US", alternate = "es-MX")
    String enUs;
}
