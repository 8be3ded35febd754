/*
 * Data model for one downloadable soundscape, filled by Gson from the JSON keys in each
 * SerializedName and copied through Parcels by Soundscape$$Parcelable. Besides the server fields,
 * it holds a download state, a progress value and a selected flag, which both constructors set to
 * DISABLED, 0 and false. The methods only get and set fields, with no checks on ranges or nulls.
 */
package org.alsanix.app.sbtapi.model.content;

import com.google.gson.annotations.SerializedName;

public class Soundscape implements DownloadableContent {

    @SerializedName("id")
    String id;

    @SerializedName("code")
    String code;

    @SerializedName("name")
    String name;

    /**
     * The JSON keys videoMedia and audioMedia map to the shorter field names video and audio.
     */
    @SerializedName("videoMedia")
    String video;

    @SerializedName("audioMedia")
    String audio;

    @SerializedName("previewImage")
    String previewImage;

    /**
     * These are boxed so a missing value stays null; the parcel wrapper writes null as -1 and a
     * value as 1 followed by it, so position 2 becomes the ints 1, 2.
     */
    @SerializedName("subscriptionLevel")
    Integer subscriptionLevel;

    @SerializedName("position")
    Integer position;

    /**
     * state, downloadProgress and selected have no SerializedName, so Gson matches them by their
     * field names if the JSON contains those keys.
     */
    private DownloadState state;

    private int downloadProgress;

    private boolean selected;

    /**
     * Gson calls a no-arg constructor when one exists, so deserialized objects start with these
     * defaults unless the JSON sets the fields.
     */
    public Soundscape() {
        this.state = DownloadState.DISABLED;
        this.downloadProgress = 0;
        this.selected = false;
    }

    /**
     * Applies the same defaults as the no-arg constructor, then stores every argument as given,
     * nulls included.
     */
    public Soundscape(String id, String code, String name, String video, String audio, String previewImage, Integer subscriptionLevel, Integer position) {
        this.state = DownloadState.DISABLED;
        this.downloadProgress = 0;
        this.selected = false;
        this.id = id;
        this.code = code;
        this.name = name;
        this.video = video;
        this.audio = audio;
        this.previewImage = previewImage;
        this.subscriptionLevel = subscriptionLevel;
        this.position = position;
    }

    public String getAudio() {
        return audio;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public int getDownloadProgress() {
        return downloadProgress;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getPosition() {
        return position;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    @Override
    public DownloadState getState() {
        return state;
    }

    @Override
    public Integer getSubscriptionLevel() {
        return subscriptionLevel;
    }

    public String getVideo() {
        return video;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public void setDownloadProgress(int downloadProgress) {
        // Stores any int as it is; this class does not enforce a range.
        this.downloadProgress = downloadProgress;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void setState(DownloadState state) {
        this.state = state;
    }

    @Override
    public void setSubscriptionLevel(Integer subscriptionLevel) {
        this.subscriptionLevel = subscriptionLevel;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * Only code and id are quoted, so a null name prints as the bare word null.
     */
    @Override
    public String toString() {
        return "{" +
                "code='" + code + '\'' +
                ", id='" + id + '\'' +
                ", name=" + name +
                ", video=" + video +
                ", audio=" + audio +
                ", previewImage=" + previewImage +
                ", subscriptionLevel=" + subscriptionLevel +
                ", position=" + position +
                ", state=" + state +
                ", downloadProgress=" + downloadProgress +
                ", selected=" + selected +
                '}';
    }
}
