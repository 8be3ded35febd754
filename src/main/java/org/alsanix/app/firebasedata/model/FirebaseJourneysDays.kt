/*
 * Describes one journey day and its nested content items as mutable data classes. Every
 * constructor parameter has a default, so each class can be built with no arguments and filled in
 * field by field. Items carries both single and list forms of text, image and thumbnail, and
 * Thumbnail and Image both implement ImageMedia. The two methods at the end read and refill the
 * item list without ever replacing the list instance itself.
 */
package org.alsanix.app.firebasedata.model

data class FirebaseJourneysDays(
    var id: String? = "",
    var code: String = "",
    var description: String? = "",
    var legTitle: String? = "",
    var part1Goodbye: String? = "",
    var part2Goodbye: String? = "",
    var part3Goodbye: String? = "",
    var position: Long = 0,
    var title: String = "",
    var items: ArrayList<Items>? = ArrayList()

) {

    /**
     * One content entry of a day; which fields are filled is left to the caller, often keyed by
     * contentType.
     */
    data class Items(
        var code: String = "",
        var body: String? = "",
        var contentType: String = "",
        var contentfulId: String? = "",
        var text: String = "",
        var texts: List<String> = emptyList(),
        var thumbnail: Thumbnail? = null,
        var thumbnails: ArrayList<Thumbnail>? = ArrayList(),
        var image: Image? = null,
        var images: ArrayList<Image>? = ArrayList(),
        var altText: String? = "",
        var magazines: ArrayList<Magazine>? = ArrayList(),
        var timeInMin: Long? = 0,
        var title: String? = "",
        var videoUrl: String? = "",
        var buttonTitle: String? = "",
        var variation: String? = "",
        var media: Media? = null,
        var questions: ArrayList<WorksheetQuestions>? = ArrayList()
    ) {

        /**
         * Same fields as Image; both implement ImageMedia, so callers can treat either one through
         * that interface.
         */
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
            var contentType: String = "",
            var contentfulId: String? = "",
            var image: Image? = null,
            var text: String? = "",
            var truncatedText: String? = ""
        )

        data class Media(
            var url: String? = ""
        )

        data class WorksheetQuestions(
            var contentType: String = "",
            var contentfulId: String = "",
            var question: String = "",
            var examples: ArrayList<String>? = ArrayList()
        )
    }

    /**
     * When items is null this returns a new empty list that is not stored, so adding to it leaves
     * items unchanged.
     */
    fun getJourneysDaysItems(): ArrayList<Items> {
        return items ?: ArrayList()
    }

    // Replaces the contents of the existing list; does nothing when items is null
    fun setJourneysDaysItems(itemsList: ArrayList<Items>) {
        // If itemsList is the same instance as items, clear empties it first and addAll then adds
        // nothing, leaving the list empty.
        items?.clear()
        items?.addAll(itemsList)
    }
}
