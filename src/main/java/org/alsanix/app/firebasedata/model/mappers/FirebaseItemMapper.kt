/*
 * Converts one Firebase journey-day item into the domain JourneyItem. mapToDomain copies plain
 * fields directly. Each optional nested part (thumbnail, thumbnails, image, images, magazines,
 * media, questions) goes to a private helper only when it is non-null, so a missing part stays
 * null instead of becoming an empty list. The list helpers build a new list one element at a time
 * and keep the input order.
 */
package org.alsanix.app.firebasedata.model.mappers

import org.alsanix.app.firebasedata.model.FirebaseJourneysDays.Items
import org.alsanix.app.firebasedata.model.ImageMedia
import org.alsanix.app.model.journey.JourneyDays.JourneyItem

class FirebaseItemMapper : FirebaseMapper<Items, JourneyItem> {
    /**
     * Maps each magazine one to one in order, and an empty input gives an empty list. The image
     * field is passed as it is, without any conversion.
     */
    private fun parseMagazines(items: List<Items.Magazine>): ArrayList<JourneyItem.Magazine> {
        val listJourneyItemMagazine: ArrayList<JourneyItem.Magazine> = arrayListOf()
        items.forEach {
            listJourneyItemMagazine.add(
                JourneyItem.Magazine(
                    it.contentType,
                    it.contentfulId,
                    it.image,
                    it.text,
                    it.truncatedText
                )
            )
        }
        return listJourneyItemMagazine
    }

    private fun parseMedia(items: Items.Media): JourneyItem.Media {
        return JourneyItem.Media(items.url)
    }

    private fun parseSingleImage(imagesMedia: ImageMedia): JourneyItem.Image {
        return JourneyItem.Image(
            imagesMedia.aspectRatio,
            imagesMedia.contentType,
            imagesMedia.height,
            imagesMedia.url,
            imagesMedia.width
        )
    }

    private fun parseSingleThumbnail(imagesMedia: ImageMedia): JourneyItem.Thumbnail {
        return JourneyItem.Thumbnail(
            imagesMedia.aspectRatio,
            imagesMedia.contentType,
            imagesMedia.height,
            imagesMedia.url,
            imagesMedia.width
        )
    }

    /**
     * Serves both the thumbnails list and the images list. Each element becomes a domain Thumbnail
     * or Image according to its own Firebase type, so one list may mix the two kinds. Elements of
     * neither type are skipped, so the result can be shorter than the input.
     */
    private fun parseThumbnail(images: List<ImageMedia>): ArrayList<ImageMedia> {
        val listJourneyItemMagazine: ArrayList<ImageMedia> = arrayListOf()
        images.forEach {

            // Thumbnail is tested first, so an element that matches both types becomes a
            // Thumbnail.
            if (it is Items.Thumbnail) {
                listJourneyItemMagazine.add(
                    JourneyItem.Thumbnail(
                        it.aspectRatio,
                        it.contentType,
                        it.height,
                        it.url,
                        it.width
                    )
                )
            } else if (it is Items.Image) {
                listJourneyItemMagazine.add(
                    JourneyItem.Image(
                        it.aspectRatio,
                        it.contentType,
                        it.height,
                        it.url,
                        it.width
                    )
                )
            }
        }
        return listJourneyItemMagazine
    }

    /**
     * Keeps the order of the questions, and examples are passed through unchanged.
     */
    private fun parseWorksheetQuestions(items: List<Items.WorksheetQuestions>): ArrayList<JourneyItem.WorksheetQuestions> {
        val listJourneyItemMagazine: ArrayList<JourneyItem.WorksheetQuestions> = arrayListOf()
        items.forEach {
            listJourneyItemMagazine.add(
                JourneyItem.WorksheetQuestions(
                    it.contentType,
                    it.contentfulId,
                    it.question,
                    it.examples
                )
            )
        }
        return listJourneyItemMagazine
    }

    /**
     * Arguments are passed by position and must follow the JourneyItem constructor's order. The
     * images list also goes through parseThumbnail, which keeps each element's own kind.
     */
    override fun mapToDomain(apiEntity: Items): JourneyItem {
        return JourneyItem(
            apiEntity.code,
            apiEntity.body,
            apiEntity.contentType,
            apiEntity.contentfulId,
            apiEntity.text,
            apiEntity.texts,
            apiEntity.thumbnail?.let { parseSingleThumbnail(it) },
            apiEntity.thumbnails?.let { parseThumbnail(it) },
            apiEntity.image?.let { parseSingleImage(it) },
            apiEntity.images?.let { parseThumbnail(it) },
            apiEntity.magazines?.let { parseMagazines(it) },
            apiEntity.timeInMin,
            apiEntity.title,
            apiEntity.videoUrl,
            apiEntity.buttonTitle,
            apiEntity.variation,
            apiEntity.media?.let { parseMedia(it) },
            apiEntity.questions?.let { parseWorksheetQuestions(it) }
        )
    }
}
