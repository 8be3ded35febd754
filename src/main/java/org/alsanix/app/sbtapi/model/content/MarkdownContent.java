/*
 * Holds one localized text string that Gson fills from "en-US" or "es-MX".
 */
package org.alsanix.app.sbtapi.model.content;

class MarkdownContent {
    @com.google.gson.annotations.SerializedName(value = "en-US", alternate = "es-MX")
    String enUs;
}
