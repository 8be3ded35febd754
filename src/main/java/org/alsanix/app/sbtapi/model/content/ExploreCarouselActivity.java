/*
 * Models a type 1 carousel card that Gson fills from six JSON keys, while six more display fields
 * are set later through the ContentCard setters. The getters map ContentCard slots onto those
 * fields: the headshot is the hero, the episode name is the caption, the length is the sub-caption
 * and the activity icon is the sub-hero. Opacity and color are always null for this card.
 */
package org.alsanix.app.sbtapi.model.content;

import com.google.gson.annotations.SerializedName;

public class ExploreCarouselActivity implements ContentCard {

    @SerializedName("id")
    String id;
    @SerializedName("linkedActivity")
    String linkedActivity;
    @SerializedName("introText")
    String introText;
    @SerializedName("code")
    String code;
    /**
     * The JSON key is deeplink, all lowercase, though the field is deepLink.
     */
    @SerializedName("deeplink")
    String deepLink;
    @SerializedName("name")
    String name;

    /**
     * These six are filled only through the setters below and are not carried by the parcel
     * wrapper, so a parceled copy returns null for them.
     */
    private String activityIcon;
    private String episodeName;
    private String headShot;
    private String headShotColor;
    private String length;
    private String presenterName;

    public ExploreCarouselActivity() {
    }

    @Override
    public int getType() { return 1; }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getHero() {
        return headShot;
    }

    @Override
    public String getImageColor() {
        return headShotColor;
    }

    @Override
    public String getCaption() {
        return episodeName;
    }

    @Override
    public String getSubCaption() {
        return length;
    }

    @Override
    public String getSubHero() {
        return activityIcon;
    }

    @Override
    public String getText() {
        return introText;
    }

    @Override
    public String getDeeplink() {
        return deepLink;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Float getOpacity() {
        return null;
    }

    @Override
    public String getColor() {
        return null;
    }

    @Override
    public void setActivityIcon(String activityIcon) {
        this.activityIcon = activityIcon;
    }

    @Override
    public void setEpisodeName(String episodeName) {
        this.episodeName = episodeName;
    }

    @Override
    public void setHeadshot(String headshot) {
        this.headShot = headshot;
    }

    @Override
    public void setHeadShotColor(String headShotColor) {
        this.headShotColor = headShotColor;
    }

    @Override
    public void setLength(String length) {
        this.length = length;
    }

    @Override
    public String getPresenterName() {
        return presenterName;
    }

    @Override
    public void setPresenterName(String presenterName) {
        this.presenterName = presenterName;
    }

    /**
     * Returns linkedActivity; this is the one card here that gives an activity id, and the posters
     * return null.
     */
    @Override
    public String getActivityId() {
        return linkedActivity;
    }

    @Override
    public String toString() {
        // Only some values are quoted, so a null introText prints as null while a null id prints
        // as 'null'.
        return "{" +
                "id='" + id + '\'' +
                ", linkedActivity='" + linkedActivity + '\'' +
                ", introText=" + introText +
                ", code='" + code + '\'' +
                ", deepLink='" + deepLink + '\'' +
                ", name='" + name + '\'' +
                ", activityIcon=" + activityIcon +
                ", episodeName=" + episodeName +
                ", headShot=" + headShot +
                ", headShotColor=" + headShotColor +
                ", length=" + length +
                ", presenterName=" + presenterName +
                '}';
    }

    /**
     * Sets only the six JSON fields; the display fields stay null until their setters run.
     */
    public ExploreCarouselActivity(String id, String linkedActivity, String introText,
                                   String code, String deepLink, String name) {
        this.id = id;
        this.linkedActivity = linkedActivity;
        this.introText = introText;
        this.code = code;
        this.deepLink = deepLink;
        this.name = name;
    }
}
