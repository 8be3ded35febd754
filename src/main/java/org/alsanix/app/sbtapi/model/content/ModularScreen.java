/*
 * Describes a screen as Gson reads it from JSON: a code, an id, a segment, a display label, two
 * lists of trigger strings, and a test field and value, exposed through getters.
 */
package org.alsanix.app.sbtapi.model.content;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModularScreen {


    /**
     * Three fixed display labels; nothing in this class compares display with them.
     */
    public static final String DISPLAY_EACH_SCREEN_CONTENT = "Once for each Trigger Screen/Event or Content";
    public static final String DISPLAY_ONCE = "Only Once";
    public static final String DISPLAY_ALWAYS = "Always";

    /**
     * Fields are package-private so the Parcelable wrapper in this package can set them directly;
     * any key missing from the JSON leaves its field null.
     */
    @SerializedName("code")
    String code;

    @SerializedName("triggerScreenOrEvent")
    List<String> triggerScreenOrEvent;

    @SerializedName("segment")
    String segment;

    @SerializedName("display")
    String display;

    @SerializedName("triggerContent")
    List<String> triggerContent;

    @SerializedName("id")
    String id;

    @SerializedName("testField")
    String testField;

    @SerializedName("testValue")
    String testValue;


    public String getCode() {
        return code;
    }

    public String getDisplay() {
        return display;
    }

    public String getId() {
        return id;
    }

    public String getSegment() {
        return segment;
    }

    public String getTestField() {
        return testField;
    }

    public String getTestValue() {
        return testValue;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this screen.
     */
    public List<String> getTriggerContent() {
        return triggerContent;
    }

    public List<String> getTriggerScreenOrEvent() {
        return triggerScreenOrEvent;
    }
}
