/*
 * Holds one localized string, read from an "en-US" or "es-MX" key.
 */
package org.alsanix.app.sbtapi.model.content;

import com.google.gson.annotations.SerializedName;

class SecondButtonType {
    @SerializedName(value = "en-US", alternate = "es-MX")
    String enUs;
}
