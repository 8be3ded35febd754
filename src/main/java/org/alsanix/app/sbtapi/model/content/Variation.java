/*
 * Model of one playable variation, filled by Gson from the annotated keys and copied through
 * Parcels by Variation$$Parcelable. Besides plain getters and setters, it derives a few values: a
 * deep-link code from presenter and length, a premium flag from the subscription level, and
 * whether an end sound plays from playerEndSoundString. Both constructors start selected as false,
 * and the full constructor also turns a null length into 0.
 */
package org.alsanix.app.sbtapi.model.content;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class Variation {
    /**
     * getIsPremium compares the subscription level against this value.
     */
    public static final int PREMIUM_SUBSCRIPTION_LEVEL = 100;

    @SerializedName("code")
    String code;

    @SerializedName("id")
    String id;

    @SerializedName("length")
    Integer length;

    @SerializedName("media")
    String media;

    @SerializedName("playerEndSoundString")
    String playerEndSoundString;

    @SerializedName("presenter")
    String presenter;

    @SerializedName("subscriptionLevel")
    Integer subscriptionLevel;

    @SerializedName("title")
    String title;

    @SerializedName("locale")
    String locale;

    @SerializedName("episodeId")
    String episodeId;

    /**
     * These two have no SerializedName; selected travels through parcels as 1 or 0, and language
     * travels as a string.
     */
    boolean selected;

    String language;

    public Variation() {
        this.selected = false;
    }

    /**
     * Unlike the no-arg constructor, this one turns a null length into 0, so a presenter ab with a
     * null length gives the deep-link code ab0; language stays unset.
     */
    public Variation(String id, String code, Integer length, String media, String playerEndSoundString, String presenter, Integer subscriptionLevel, String title, String locale, String episodeId) {
        this.selected = false;
        this.id = id;
        this.code = code;
        this.media = media;
        this.playerEndSoundString = playerEndSoundString;
        this.presenter = presenter;
        this.subscriptionLevel = subscriptionLevel;
        this.title = title;
        this.locale = locale;
        this.length = length != null ? length : 0;
        this.episodeId = episodeId;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the presenter followed by the length, used to match the codes
     * found in deep links.
     */
    public String getDeepLinkCode() {
        // Joins the two values with no separator, so presenter ab and length 10 give ab10; the
        // digits are formatted with the device default locale.
        return String.format(Locale.getDefault(),"%s%d", presenter, length);
    }

    public String getEpisodeId() {
        return episodeId;
    }

    public String getId() {
        return id;
    }

    /**
     * Whether this variation is premium, i.e. its subscription level equals
     * PREMIUM_SUBSCRIPTION_LEVEL.
     */
    public Boolean getIsPremium() {
        // The boxed level is unboxed and compared with 100, so only a level of exactly 100 counts
        // as premium.
        return subscriptionLevel == PREMIUM_SUBSCRIPTION_LEVEL;
    }

    /**
     * Returns a fixed tag and does not read the language field.
     */
    public String getLanguage() {
        return "en-US";
    }

    public Integer getLength() {
        return length;
    }

    public String getLocale() {
        return locale;
    }

    public String getMedia() {
        return media;
    }

    public String getPlayerEndSoundString() {
        return playerEndSoundString;
    }

    public String getPresenter() {
        return presenter;
    }

    public Integer getSubscriptionLevel() {
        return subscriptionLevel;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * True for any value other than the exact string Do Not Include, null included.
     */
    public boolean playerEndSound() {
        return !"Do Not Include".equals(playerEndSoundString);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Unlike the full constructor, stores a null length as null.
     */
    public void setLength(Integer length) {
        this.length = length;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public void setPlayerEndSoundString(String playerEndSoundString) {
        this.playerEndSoundString = playerEndSoundString;
    }

    public void setPresenter(String presenter) {
        this.presenter = presenter;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSubscriptionLevel(Integer subscriptionLevel) {
        this.subscriptionLevel = subscriptionLevel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Prints selected and language but not episodeId; only code, id and language are quoted.
     */
    @Override
    public String toString() {
        return "{" +
                "code='" + code + '\'' +
                ", id='" + id + '\'' +
                ", length=" + length +
                ", media=" + media +
                ", playerEndSoundString=" + playerEndSoundString +
                ", presenter=" + presenter +
                ", subscriptionLevel=" + subscriptionLevel +
                ", title=" + title +
                ", locale=" + locale +
                ", selected=" + selected +
                ", language='" + language + '\'' +
                '}';
    }
}
