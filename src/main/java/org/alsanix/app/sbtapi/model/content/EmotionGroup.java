/*
 * Groups emotions under a code, id, name and optional position, with each field filled by Gson
 * from the like-named JSON property.
 */
package org.alsanix.app.sbtapi.model.content;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmotionGroup {
    public String getCode() {
        return code;
    }

    public List<Emotion> getEmotions() {
        return emotions;
    }

    @SerializedName("code")
    String code;
    @SerializedName("emotions")
    List<Emotion> emotions;
    @SerializedName("id")
    String id;
    @SerializedName("name")
    String name;
    /**
     * Boxed so a missing position stays null.
     */
    @SerializedName("position")
    Integer position;

    public EmotionGroup() {
    }

    /**
     * Stores the given list itself rather than a copy, so later changes to it show through
     * getEmotions.
     */
    public EmotionGroup(String id, String code, String name, Integer position, List<Emotion> emotions) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.position = position;
        this.emotions = emotions;
    }

    public String getId() {
        return id;
    }

    /**
     * Replaces the reference as a whole; null is accepted and is parceled as a missing list.
     */
    public void setEmotions(List<Emotion> emotions) {
        this.emotions = emotions;
    }

    public String getName() {
        return name;
    }

    public Integer getPosition() {
        return position;
    }

    @Override
    public String toString() {
        return "{" +
                "code='" + code + '\'' +
                ", emotions=" + emotions +
                ", id='" + id + '\'' +
                ", name=" + name +
                ", position=" + position +
                '}';
    }
}
