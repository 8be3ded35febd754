/*
 * Models a type 2 carousel card with an image, caption, deep link, code and name, all bound by
 * Gson from same-named JSON keys. It fills only the ContentCard slots it has data for.
 * Sub-caption, color, text, image color, activity id, sub-hero, presenter name and opacity all
 * come back null.
 */
package org.alsanix.app.sbtapi.model.content;

import com.google.gson.annotations.SerializedName;

public class ExploreCarouselCaptionedPoster implements ContentCard {

    @SerializedName("id")
    String id;
    @SerializedName("hero")
    String hero;
    @SerializedName("caption")
    String caption;
    @SerializedName("deeplink")
    String deeplink;
    @SerializedName("code")
    String code;
    @SerializedName("name")
    String name;

    public ExploreCarouselCaptionedPoster() {
    }

    @Override
    public int getType() {
        // Distinct from the 1 of the activity card and the 3 of the reversed poster.
        return 2;
    }

    @Override
    public String getId() {
        return id;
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
        return null;
    }

    @Override
    public String getColor() {
        return null;
    }

    @Override
    public String getText() {
        return null;
    }

    @Override
    public String getImageColor() {
        return null;
    }

    @Override
    public String getDeeplink() {
        return deeplink;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getActivityId() {
        return null;
    }

    @Override
    public String getSubHero() {
        return null;
    }

    /**
     * Ignores the value because this card has no field for it; every setter in this class does the
     * same.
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
        // Single quotes wrap id, deeplink, code and name but not hero or caption.
        return "{" +
                "id='" + id + '\'' +
                ", hero=" + hero +
                ", caption=" + caption +
                ", deeplink='" + deeplink + '\'' +
                ", code='" + code + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Takes the six JSON fields in the order id, hero, caption, deeplink, code, name, which
     * differs from the parcel order.
     */
    public ExploreCarouselCaptionedPoster(String id, String hero, String caption, String deeplink, String code, String name) {
        this.id = id;
        this.hero = hero;
        this.caption = caption;
        this.deeplink = deeplink;
        this.code = code;
        this.name = name;
    }

    @Override
    public Float getOpacity() {
        return null;
    }
}
