/*
 * Contract for a content card: getters expose its captions, hero, colours, opacity, presenter,
 * deeplink and text, getType returns a plain int category, and setters fill in episode details
 * such as icon, name, headshot colour and length.
 */
package org.alsanix.app.sbtapi.model.content;

public interface ContentCard {

    int TYPE_ACTIVITY = 1;
    int TYPE_CAPTIONED = 2;
    int TYPE_RESERVED = 3;

    String getId();

    String getActivityId();

    String getCaption();

    String getSubCaption();

    String getHero();

    String getSubHero();

    String getColor();

    String getImageColor();

    String getName();

    Float getOpacity();

    String getPresenterName();

    String getDeeplink();

    String getText();

    int getType();

    void setActivityIcon(String icon);

    void setEpisodeName(String name);

    void setHeadShotColor(String color);

    void setHeadshot(String headshot);

    void setLength(String length);

    void setPresenterName(String presenterName);
}
