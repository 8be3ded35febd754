/*
 * Models one day of a journey and the content items it holds, with nested types for each item's
 * media, magazines and worksheet questions. calculateTimeToFinish walks the items, adds a minute
 * estimate for each content type, and stores the rounded-up total in the private timeToFinish,
 * which getTimeToFinish returns. Calling the getter before the calculation returns the constructor
 * value instead.
 */
package org.alsanix.app.model.journey

import kotlin.math.ceil
import org.alsanix.app.content.ContentManagerHolder
import org.alsanix.app.firebasedata.model.FirebaseJourneysDays
import org.alsanix.app.firebasedata.model.ImageMedia

data class JourneyDays(
    var id: String? = "",
    val code: String = "",
    val description: String? = "",
    val items: List<JourneyDays.JourneyItem> = emptyList(),
    val legTitle: String? = "",
    val part1Goodbye: String? = "",
    val part2Goodbye: String? = "",
    val part3Goodbye: String? = "",
    val position: Long = 0,
    val title: String = "",
    private var timeToFinish: String? = ""
) {

    /**
     * Each item's contentType picks its branch in calculateTimeToFinish, and only body, variation,
     * images, timeInMin and magazines affect the estimate.
     */
    data class JourneyItem(
        val code: String = "",
        val body: String? = "",
        val contentType: String = "",
        val contentfulId: String? = "",
        val text: String = "",
        val texts: List<String> = emptyList(),
        var thumbnail: Thumbnail? = null,
        val thumbnails: List<ImageMedia>? = emptyList(),
        var image: Image? = null,
        val images: List<ImageMedia>? = emptyList(),
        var magazines: ArrayList<Magazine>? = arrayListOf(),
        val timeInMin: Long? = 0,
        val title: String? = "",
        val videoUrl: String? = "",
        val buttonTitle: String? = "",
        val variation: String? = "",
        val media: Media? = null,
        var questions: ArrayList<WorksheetQuestions>? = arrayListOf()
    ) {


        data class Thumbnail(
            override var aspectRatio: Double? = 0.0,
            override var contentType: String? = "",
            override var height: Long? = 0,
            override var url: String? = "",
            override var width: Long? = 0
        ) : ImageMedia

        data class Image(
            override var aspectRatio: Double? = 0.0,
            override var contentType: String? = "",
            override var height: Long? = 0,
            override var url: String? = "",
            override var width: Long? = 0
        ) : ImageMedia

        data class Magazine(
            var contentType: String? = "",
            var contentfulId: String? = "",
            var image: FirebaseJourneysDays.Items.Image? = null,
            var text: String? = "",
            var truncatedText: String? = ""
        )

        data class Media(
            val url: String? = ""
        )

        data class WorksheetQuestions(
            var contentType: String = "",
            var contentfulId: String = "",
            var question: String = "",
            var examples: ArrayList<String>? = arrayListOf()
        )
    }

    fun getTimeToFinish(): String? = timeToFinish

    // Estimates the time needed to go through all items of the day.
    fun calculateTimeToFinish() {
        // Starts at 0.0 minutes and adds each item's share. EPISODE and any unmatched content type
        // add nothing.
        val time = items.fold(0.0) { acc, item ->
            when (item.contentType) {
                // Body length is divided by 2500 as a Double, so a 5000-character body adds 2.0
                // and a null body adds 0.
                JourneyItemType.TEXT.contentType -> acc + (item.body?.length ?: 0) / 2500.toDouble()
                JourneyItemType.VARIATION.contentType -> {
                    val data = item.variation ?: return@fold acc
                    // The variation id is looked up through the shared content manager. A null id
                    // or an unknown variation leaves the total unchanged; otherwise the
                    // variation's length is added.
                    val varData = ContentManagerHolder.contentManager.getVariationById(data) ?: return@fold acc
                    acc + varData.length.toDouble()
                }
                // Adds a quarter minute per image, so 6 images add 1.5.
                JourneyItemType.COMIC.contentType -> acc + (item.images?.size ?: 0) * 0.25
                JourneyItemType.WORKSHEET.contentType -> acc + 10
                JourneyItemType.IMAGE.contentType -> acc + 1
                // A null timeInMin falls back to 3 minutes, and AUDIO below uses the same rule.
                JourneyItemType.VIDEO.contentType -> acc + (item.timeInMin ?: 3.0).toDouble()
                JourneyItemType.JOURNAL.contentType -> acc + 5
                JourneyItemType.EPISODE.contentType -> acc
                JourneyItemType.SLIDESHOW.contentType -> {
                    // A null magazines list skips the item, while an empty list adds 0, and 4
                    // magazines add 2.0.
                    val data = item.magazines?.size ?: return@fold acc
                    acc + data * 0.5
                }
                JourneyItemType.AUDIO.contentType -> acc + (item.timeInMin ?: 3.0).toDouble()
                else -> acc
            }
        }


        // Rounds up and stores the Double's text, so a total of 2.1 becomes "3.0" and an empty
        // items list gives "0.0".
        timeToFinish = ceil(time).toString()
    }
}
