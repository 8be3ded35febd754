/*
 * Lists journey item kinds, each carrying the content type string stored in contentType.
 */
package org.alsanix.app.model.journey

enum class JourneyItemType(val contentType: String) {
    TEXT("journeyTextItem"),
    HEADER("journeyDayHeader"),
    IMAGE("journeyImage"),
    VIDEO("journeyVideoItem"),
    VARIATION("journeyVariationItem"),
    JOURNAL("journeyJournalPrompt"),
    EPISODE("journeyEpisodeItem"),
    COMIC("comics"),
    WORKSHEET("worksheet"),
    SLIDESHOW("slideShow"),
    AUDIO("journeyAudio");
}
