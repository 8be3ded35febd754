/*
 * Holds the three lists of screens and modal content from a content response; Gson fills each from
 * its like-named JSON property, and a list is null when that property is absent.
 */
package org.alsanix.app.sbtapi.model.content;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {
    public List<ModularModalContent> getModularModalContent() {
        return modularModalContent;
    }

    public List<ModularScreen> getModularScreen() {
        return modularScreen;
    }

    /**
     * No setters exist, so Gson and Data$$Parcelable assign the fields directly.
     */
    @SerializedName("modularModalContent")
    List<ModularModalContent> modularModalContent;

    public List<UiScreen> getUiScreen() {
        return uiScreen;
    }

    @SerializedName("uiScreen")
    List<UiScreen> uiScreen;

    @SerializedName("modularScreen")
    List<ModularScreen> modularScreen;

    @Override
    public String toString() {
        return "Data{" +
                "modularModalContent=" + modularModalContent +
                ", uiScreen=" + uiScreen +
                ", modularScreen=" + modularScreen +
                '}';
    }
}
