/*
 * Models a type 3 carousel card whose ten fields, including a caption color and a hero overlay
 * color and opacity, Gson binds from same-named JSON keys. getColor exposes captionColor,
 * getImageColor exposes heroOverlayColor and getOpacity exposes heroOverlayOpacity. Of the three
 * cards, it is the only one whose opacity is not hard-wired to null. Text, activity id, sub-hero
 * and presenter name come back null, and every setter ignores its value.
 */
package org.alsanix.app.sbtapi.model.content;

import com.google.gson.annotations.SerializedName;

public class ExploreCarouselReversedPoster implements ContentCard {

    @SerializedName("id")
    String id;
    @SerializedName("name")
    String name;
    @SerializedName("hero")
    String hero;
    @SerializedName("caption")
    String caption;
    @SerializedName("subcaption")
    String subcaption;
    @SerializedName("deeplink")
    String deeplink;
    @SerializedName("captionColor")
    String captionColor;
    @SerializedName("code")
    String code;
    @SerializedName("heroOverlayColor")
    String heroOverlayColor;
    /**
     * A boxed Float, so a missing JSON key leaves it null; the parcel wrapper writes a marker int
     * to keep that null apart from a number.
     */
    @SerializedName("heroOverlayOpacity")
    Float heroOverlayOpacity;

    public ExploreCarouselReversedPoster() {
    }

    @Override
    public int getType() {
        // Distinct from the 1 and 2 returned by the other card classes here.
        return 3;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getHero() {
        return hero;
    }

    @Override
    public String getCaption() {
        return caption;
    }

    @Override
    public String getSubCaption() {
        return subcaption;
    }

    @Override
    public String getColor() {
        return captionColor;
    }

    @Override
    public String getText() {
        return null;
    }

    @Override
    public String getImageColor() {
        return heroOverlayColor;
    }

    @Override
    public String getDeeplink() {
        return deeplink;
    }

    @Override
    public String getActivityId() {
        return null;
    }

    @Override
    public Float getOpacity() {
        // May return null, either from a missing JSON key or from a parcel marker below zero.
        return heroOverlayOpacity;
    }

    @Override
    public String getSubHero() {
        return null;
    }

    /**
     * No field backs this, so the value is dropped, as in the other five setters.
     */
    @Override
    public void setActivityIcon(String activityIcon) {

    }

    @Override
    public void setEpisodeName(String episodeName) {

    }

    @Override
    public void setHeadShotColor(String headShotColor) {

    }

    @Override
    public void setHeadshot(String headshot) {

    }

    @Override
    public void setLength(String length) {

    }

    @Override
    public String getPresenterName() {
        return null;
    }

    @Override
    public void setPresenterName(String presenterName) {

    }

    @Override
    public String toString() {
        // Prints heroOverlayOpacity through Float's own string form, so null shows as null.
        return "{" +
                "id='" + id + '\'' +
                ", hero=" + hero +
                ", caption=" + caption +
                ", subcaption=" + subcaption +
                ", deeplink='" + deeplink + '\'' +
                ", name='" + name + '\'' +
                ", captionColor=" + captionColor +
                ", code='" + code + '\'' +
                ", heroOverlayColor=" + heroOverlayColor +
                ", heroOverlayOpacity=" + heroOverlayOpacity +
                '}';
    }

    /**
     * The argument order follows the field declarations, not the parcel order, so positional
     * callers must match this list.
     */
    public ExploreCarouselReversedPoster(String id, String name, String hero, String caption,
                                         String subcaption, String deeplink, String captionColor,
                                         String code, String heroOverlayColor, Float heroOverlayOpacity) {
        this.id = id;
        this.name = name;
        this.hero = hero;
        this.caption = caption;
        this.subcaption = subcaption;
        this.deeplink = deeplink;
        this.captionColor = captionColor;
        this.code = code;
        this.heroOverlayColor = heroOverlayColor;
        this.heroOverlayOpacity = heroOverlayOpacity;
    }
}
