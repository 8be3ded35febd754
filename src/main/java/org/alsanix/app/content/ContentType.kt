/*
 * Lists the kinds of content the app handles, each paired with a fixed relative path under the
 * content root that callers read through the path property.
 */
package org.alsanix.app.content

/**
 * Each constant takes its path from the constructor argument, so the path string is the only thing
 * a lookup by constant yields.
 */
enum class ContentType(val path: String) {
    CHIMES("content/chimes"),
    SOUNDSCAPES("content/soundscapes"),
    EMOTIONS("content/emotions"),
    EMOTION_GROUPS("content/emotionGroups"),
    VARIATIONS("content/variations"),
    PRESENTERS("content/presenters"),
    PRACTICE_TYPES("content/practiceTypes"),
    EPISODE_TYPES("content/episodeTypes"),
    EPISODE_CATEGORIES("content/episodeCategories"),
    EPISODE_OF_THE_DAY("content/episodeOfTheDay"),
    EPISODE("content/episodes"),
    EXPLORE_BANNERS("content/exploreBanners"),
    EXPLORE_CAROUSEL_ACTIVITIES("content/exploreCarouselActivities"),
    EXPLORE_CAROUSEL_CAPTIONED_POSTERS("content/exploreCarouselCaptionedPosters"),
    EXPLORE_CAROUSEL_RESERVED_POSTERS("content/exploreCarouselReversedPosters"),
    EXPLORE_UPDATE("content/exploreUpdate"),
    EXPLORE_CAROUSEL_UPDATE("content/exploreCarouselUpdate")
}
