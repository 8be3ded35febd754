/*
 * Holds one chime item from the content API, with JSON names mapped through Gson annotations, plus
 * the download state, progress and selection flag that the DownloadableContent methods read and
 * write.
 */
package org.alsanix.app.sbtapi.model.content;

import com.google.gson.annotations.SerializedName;

public class Chime implements DownloadableContent {
    @SerializedName("code")
    String code;
    @SerializedName("id")
    String id;
    @SerializedName("name")
    String name;
    @SerializedName("media")
    String media;
    @SerializedName("subscriptionLevel")
    Integer subscriptionLevel;
    @SerializedName("position")
    Integer position;

    /**
     * Starts as DISABLED, with progress 0 and unselected; these three fields carry no
     * SerializedName, so Gson maps them by their field names.
     */
    private DownloadableContent.DownloadState state = DownloadableContent.DownloadState.DISABLED;
    private int downloadProgress = 0;
    private boolean selected = false;

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    @Override
    public Integer getSubscriptionLevel() {
        return subscriptionLevel;
    }

    @Override
    public void setSubscriptionLevel(Integer subscriptionLevel) {
        this.subscriptionLevel = subscriptionLevel;
    }

    /**
     * Used by Chime$$Parcelable.read, which fills the empty instance through setters; the state,
     * progress and selection defaults apply here too.
     */
    public Chime() {
    }

    /**
     * Arguments run id, code, name, media, level, position; state, progress and selection keep
     * their defaults.
     */
    public Chime(String id, String code, String name, String media, Integer subscriptionLevel, Integer position) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.media = media;
        this.subscriptionLevel = subscriptionLevel;
        this.position = position;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    @Override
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

    /**
     * May return null when the JSON omitted the position.
     */
    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    @Override
    public DownloadableContent.DownloadState getState() {
        return state;
    }

    @Override
    public void setState(DownloadableContent.DownloadState state) {
        this.state = state;
    }

    @Override
    public int getDownloadProgress() {
        return downloadProgress;
    }

    @Override
    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    /**
     * Quotes only code and id; null fields print as null.
     */
    @Override
    public String toString() {
        return "{" +
                "code='" + code + '\'' +
                ", id='" + id + '\'' +
                ", name=" + name +
                ", media=" + media +
                ", subscriptionLevel=" + subscriptionLevel +
                ", position=" + position +
                ", state=" + state +
                ", downloadProgress=" + downloadProgress +
                ", selected=" + selected +
                '}';
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
