/*
 * Holds one emotion entry from the content API, with Gson-mapped code, id, name and group id, plus
 * a selection flag toggled through setSelected.
 */
package org.alsanix.app.sbtapi.model.content;

import com.google.gson.annotations.SerializedName;

public class Emotion {
    @SerializedName("code")
    String code;
    @SerializedName("id")
    String id;
    @SerializedName("name")
    String name;
    @SerializedName("emotionGroupId")
    String emotionGroupId;

    /**
     * False by default; it has no SerializedName, so Gson maps it by its field name if the JSON
     * has it.
     */
    private boolean selected;

    public Emotion(){ }

    /**
     * The argument order is id, name, code, group id, which differs from Chime's constructor,
     * where code comes second.
     */
    public Emotion(String id, String name, String code,String groupId) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.emotionGroupId = groupId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEmotionGroupId() {
        return emotionGroupId;
    }

    public void setEmotionGroupId(String emotionGroupId) {
        this.emotionGroupId = emotionGroupId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        // Only code and id are quoted; null fields print as null.
        return "{" +
                "code='" + code + '\'' +
                ", id='" + id + '\'' +
                ", name=" + name +
                ", emotionGroupId=" + emotionGroupId +
                ", selected=" + selected +
                '}';
    }
}
