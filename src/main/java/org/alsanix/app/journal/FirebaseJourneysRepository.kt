/*
 * Loads journeys and journey days from the Firebase Realtime Database nodes content/journeysV2 and
 * content/journeysDays, turns each snapshot into domain models and keeps the latest results in
 * memory. Journeys are read with typed getValue and a mapper. Days are read the same way, but
 * their items child is walked by hand from raw maps and lists into FirebaseJourneysDays.Items
 * before mapping. Each observe method returns a Single whose listener stays attached, so later
 * database changes keep refreshing the cached lists. After each days update, buildDayIndex groups
 * the cached days under the cached journeys, and getDaysForJourney reads that index.
 */
package org.alsanix.app.journal

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import io.reactivex.Single
import org.alsanix.app.firebasedata.model.FirebaseJourneys
import org.alsanix.app.firebasedata.model.FirebaseJourneysDays
import org.alsanix.app.firebasedata.model.ImageMedia
import org.alsanix.app.firebasedata.model.ImageType
import org.alsanix.app.firebasedata.model.mappers.FirebaseJourneysDaysMapper
import org.alsanix.app.firebasedata.model.mappers.FirebaseJourneysMapper
import org.alsanix.app.model.journey.JourneyDays
import org.alsanix.app.model.journey.Journeys

class FirebaseJourneysRepository(
    fbJourneysMapper: FirebaseJourneysMapper,
    fbJourneysDaysMapper: FirebaseJourneysDaysMapper
) {

    companion object {
        private val TAG = FirebaseJourneysRepository::class.java.simpleName
    }

    /**
     * Holds the listener most recently created by observeJourneys; each subscription to the
     * returned Single overwrites it with a new one.
     */
    private var journeysListener: ValueEventListener? = null
    private var journeysDaysListener: ValueEventListener? = null
    private val journeysMapper = fbJourneysMapper
    private val journeysDaysMapper = fbJourneysDaysMapper
    /**
     * Shared cache refilled on every journeys change; observeJourneys emits this same ArrayList
     * instance, so its contents change after emission.
     */
    private val journeys = ArrayList<Journeys>()
    private val journeysDays = ArrayList<JourneyDays>()
    /**
     * Maps a journey code to that journey's days, sorted with PositionComparator; rebuilt only by
     * buildDayIndex.
     */
    private val daysByJourneyCode = HashMap<String, List<JourneyDays>>()

    // Groups the loaded days under their journey, matching the part of the day code before "-"
    private fun buildDayIndex() {
        // Clearing first means a journey that disappeared from the cache also loses its entry.
        daysByJourneyCode.clear()
        // One buffer is reused for every journey and emptied at the end of each pass, so days
        // never carry over to the next journey.
        val daysByJourney = mutableListOf<JourneyDays>()
        journeys.forEach { journey ->
            val journeyCode = journey.code
            journeysDays.forEach { day ->
                if (day.code.contains("-")) {
                    // Only the text before the first dash counts: a day code "J1-2-a" yields "J1".
                    // A code with no dash matches no journey.
                    val codeIndex = day.code.indexOf("-")
                    val dayJourneyCode = day.code.substring(0, codeIndex)

                    if (dayJourneyCode == journeyCode) {
                        daysByJourney.add(day)
                    }
                }
            }

            // If two journeys share a code, the first one's sorted list is kept and the days
            // collected for the later duplicate are dropped.
            if (daysByJourneyCode[journeyCode] == null) {
                val sortedDaysByJourney = daysByJourney.sortedWith(PositionComparator());
                daysByJourneyCode[journeyCode] = sortedDaysByJourney
            }
            daysByJourney.clear()
        }
    }

    private fun parseJourneyDays(snapshot: DataSnapshot): MutableList<JourneyDays> {
        val journeysDays = mutableListOf<JourneyDays>()

        snapshot.children.forEach {
            val journeysDaysItems = mutableListOf<FirebaseJourneysDays.Items>()
            val items: List<*>
            var firebaseJourneysDays: FirebaseJourneysDays? = null

            // Parse main data set
            firebaseJourneysDays = it.getValue(FirebaseJourneysDays::class.java)

            // Parse Items
            if (it.hasChild("items")) {
                val itemsSnapshot = it.child("items")
                // Firebase hands back an array-like child as a list. Positions with no data come
                // back as null entries, which the loop below skips.
                items = itemsSnapshot.getValue() as ArrayList<*>
            } else items = emptyList<Any>()

            if (items.isNotEmpty()) {
                items.forEach { item ->
                    if (item != null) {
                        // An item that fails a cast is printed and dropped, and the other items of
                        // the same day are still kept.
                        try {
                            journeysDaysItems.add(parseJourneyDaysItem(item as HashMap<*, *>))
                        } catch (e: Throwable) {
                            println(e.message)
                        }
                    }
                }
            }

            // Add parsed data
            val journeyDays = firebaseJourneysDays?.let { days ->
                days.id = it.key
                // The child's key becomes the id, and the parsed items are copied into a fresh
                // ArrayList before the mapper turns the record into a JourneyDays.
                days.setJourneysDaysItems(ArrayList(journeysDaysItems))
                journeysDaysMapper.mapToDomain(days)
            }
            // A child that getValue cannot turn into FirebaseJourneysDays yields null and is left
            // out of the result.
            journeyDays?.let { journeysDays.add(it) }
        }

        return journeysDays
    }

    private fun parseJourneys(snapshot: DataSnapshot): MutableList<Journeys> {
        val journeys = mutableListOf<Journeys>()

        snapshot.children.forEach {
            // Unlike days, journeys need no hand parsing; a child that getValue returns as null is
            // skipped.
            val firebaseJourneys = it.getValue(FirebaseJourneys::class.java)
            val journey = firebaseJourneys?.let { journey ->
                journeysMapper.mapToDomain(journey)
            }
            journey?.let { journeys.add(it) }
        }

        return journeys
    }

    private fun parseImage(item: HashMap<*, *>, imageType: ImageType): ImageMedia {
        // The type picks the subclass, and callers cast the result back to Image or Thumbnail to
        // match the type they passed.
        val image: ImageMedia = if (imageType == ImageType.IMAGE) FirebaseJourneysDays.Items.Image() else FirebaseJourneysDays.Items.Thumbnail()
        var aspectRatio = 0.0
        var contentType = ""
        var height = 0L
        var url = ""
        var width = 0L

        item.entries.forEach {
            when (it.key) {
                "aspectRatio" -> {
                    // Firebase returns a whole-number double as a Long, so an aspect ratio stored
                    // as 2 arrives as 2L and becomes 2.0 here.
                    aspectRatio = if (it.value is Long) (it.value as Long).toDouble() else it.value as Double
                    image.apply { this.aspectRatio = aspectRatio  }
                }
                "contentType" -> {
                    contentType = it.value as String
                    image.apply { this.contentType = contentType }
                }
                "height" -> {
                    height = it.value as Long
                    image.apply { this.height = height }
                }
                "url" -> {
                    url = it.value as String
                    image.apply { this.url = url }
                }
                "width" -> {
                    width = it.value as Long
                    image.apply { this.width = width }
                }
            }
        }

        return image
    }

    private fun parseJourneyDaysItem(item: HashMap<*, *>): FirebaseJourneysDays.Items {
        val journeyDaysItem = FirebaseJourneysDays.Items()
        var altText = ""
        var body = ""
        var code = ""
        var contentfulId = ""
        var contentType = ""
        var thumbnail: FirebaseJourneysDays.Items.Thumbnail? = null
        var media: FirebaseJourneysDays.Items.Media? = null
        var image: FirebaseJourneysDays.Items.Image? = null
        var texts: List<String>? = null
        var text = ""
        var timeInMin = 0L
        var title = ""
        var variation = ""
        var videoUrl = ""

        // Only the keys below are read; any other key is ignored, and absent keys leave the Items
        // defaults in place.
        item.entries.forEach { it ->
            when (it.key) {
                "code" -> {
                    code = it.value as String
                    journeyDaysItem.apply { this.code = code }
                }
                "body" -> {
                    body = it.value as String
                    journeyDaysItem.apply { this.body = body }
                }
                "contentType" -> {
                    contentType = it.value as String
                    journeyDaysItem.apply { this.contentType = contentType }
                }
                "contentfulId" -> {
                    contentfulId = it.value as String
                    journeyDaysItem.apply { this.contentfulId = contentfulId }
                }
                "text" -> {
                    text = it.value as String
                    journeyDaysItem.apply { this.text = text }
                }
                "texts" -> {
                    texts = it.value as List<String>
                    journeyDaysItem.apply { this.texts = texts }
                }
                "variation" -> {
                    variation = it.value as String
                    journeyDaysItem.apply { this.variation = variation }
                }
                "timeInMin" -> {
                    timeInMin = it.value as Long
                    journeyDaysItem.apply { this.timeInMin = timeInMin }
                }
                "title" -> {
                    title = it.value as String
                    journeyDaysItem.apply { this.title = title }
                }
                "videoUrl" -> {
                    videoUrl = it.value as String
                    journeyDaysItem.apply { this.videoUrl = videoUrl }
                }
                "thumbnail" -> {
                    val thumbnailItem = it.value as HashMap<*, *>
                    thumbnail = parseImage(thumbnailItem, ImageType.THUMBNAIL) as FirebaseJourneysDays.Items.Thumbnail
                    journeyDaysItem.apply { this.thumbnail = thumbnail }
                }
                "thumbnails" -> {
                    val thumbnailList = it.value as ArrayList<*>
                    thumbnailList.forEach { eachItem ->
                        val item = eachItem as HashMap<*, *>
                        thumbnail = parseImage(item, ImageType.THUMBNAIL) as FirebaseJourneysDays.Items.Thumbnail
                        // The safe call adds the thumbnail only when the item's thumbnails list is
                        // non-null; otherwise it is parsed and discarded.
                        thumbnail?.let { journeyDaysItem.thumbnails?.add(it) }
                    }
                }
                "media" -> {
                    media = FirebaseJourneysDays.Items.Media()
                    val mediaItem = it.value as HashMap<*, *>
                    // Only url is read from media. A missing or non-string url throws here, and
                    // parseJourneyDays then drops the whole item.
                    val url = mediaItem["url"] as String
                    media?.apply { this.url = url }
                    journeyDaysItem.apply { this.media = media }
                }
                "image" -> {
                    val imageItem = it.value as HashMap<*, *>
                    image = parseImage(imageItem, ImageType.IMAGE) as FirebaseJourneysDays.Items.Image
                    journeyDaysItem.apply { this.image = image }
                }
                "images" -> {
                    val imageList = it.value as ArrayList<*>
                    imageList.forEach { eachItem ->
                        val item = eachItem as HashMap<*, *>
                        image = parseImage(item, ImageType.IMAGE) as FirebaseJourneysDays.Items.Image
                        image?.let { journeyDaysItem.images?.add(it) }
                    }
                }
                "altText" -> {
                    altText = it.value as String
                    journeyDaysItem.apply { this.altText = altText }
                }
                "magazines" -> {
                    val magazineList = it.value as ArrayList<*>
                    magazineList.forEach { eachItem ->
                        val magazineItem = eachItem as HashMap<*, *>
                        var image: FirebaseJourneysDays.Items.Image? = null

                        val magazine = FirebaseJourneysDays.Items.Magazine()
                        // Each magazine map is read for four keys; the magazine is added even if
                        // none of them is present.
                        magazineItem.entries.forEach { eachItem ->
                            when (eachItem.key) {
                                "contentfulId" -> {
                                    contentfulId = eachItem.value as String
                                    magazine.apply { this.contentfulId = contentfulId }
                                }
                                "text" -> {
                                    text = eachItem.value as String
                                    magazine.apply { this.text = text }
                                }
                                "truncatedText" -> {
                                    val truncatedText = eachItem.value as String
                                    magazine.apply { this.truncatedText = truncatedText }
                                }
                                "image" -> {
                                    val imageItem = eachItem.value as HashMap<*, *>
                                    image = parseImage(imageItem, ImageType.IMAGE) as FirebaseJourneysDays.Items.Image
                                    magazine.apply { this.image = image }
                                }
                            }
                        }
                        journeyDaysItem.magazines?.add(magazine)
                    }
                }
                "questions" -> {
                    val questionList = it.value as ArrayList<*>
                    questionList.forEach { eachItem ->
                        val item = eachItem as HashMap<*, *>
                        // Each question entry must be a map; otherwise the cast throws and the
                        // enclosing item is dropped.
                        val worksheetQuestion = parseWorksheetQuestion(item)
                        journeyDaysItem.questions?.add(worksheetQuestion)
                    }

                }
            }
        }
        return journeyDaysItem
    }

    private fun parseWorksheetQuestion(item: HashMap<*, *>): FirebaseJourneysDays.Items.WorksheetQuestions {
        val worksheetQuestion = FirebaseJourneysDays.Items.WorksheetQuestions()
        item.entries.forEach {
            when (it.key) {
                "question" -> {
                    val question = it.value as String
                    worksheetQuestion.apply { this.question = question }
                }
                "contentfulId" -> {
                    val contentfulId = it.value as String
                    worksheetQuestion.apply { this.contentfulId = contentfulId }
                }
                "contentType" -> {
                    val contentType = it.value as String
                    worksheetQuestion.apply { this.contentType = contentType }
                }
                "examples" -> {
                    // Examples are taken as the raw list Firebase returned, without checking each
                    // element.
                    val questionExamples = it.value as ArrayList<String>
                    worksheetQuestion.apply { this.examples = questionExamples }
                }
            }
        }

        return worksheetQuestion
    }

    /**
     * Nothing happens until the Single is subscribed. Each subscription then registers a new
     * listener, and that listener keeps firing on later changes after the Single has completed.
     */
    fun observeJourneys(): Single<List<Journeys>> = Single.create { emitter ->
        journeysListener = object : ValueEventListener {
            override fun onCancelled(error: DatabaseError) {
                emitter.onError(error.toException())
            }

            override fun onDataChange(snapshot: DataSnapshot) {
                journeys.clear()
                journeys.addAll(parseJourneys(snapshot))
                // Only the first onSuccess reaches the subscriber. Later changes still refresh the
                // journeys cache through this callback.
                emitter.onSuccess(journeys)
            }
        }

        journeysRef.addValueEventListener(journeysListener!!)
    }

    fun observeJourneyDays(): Single<List<JourneyDays>> = Single.create { emitter ->
        journeysDaysListener = object : ValueEventListener {
            override fun onCancelled(error: DatabaseError) {
                emitter.onError(error.toException())
            }

            override fun onDataChange(snapshot: DataSnapshot) {
                // The days are sorted by CodeComparator before they are cached and emitted.
                val journeyDays = parseJourneyDays(snapshot).sortedWith(CodeComparator())

                journeysDays.clear()
                journeysDays.addAll(journeyDays)
                emitter.onSuccess(journeyDays)

                // The index is rebuilt after emitting, so a subscriber reading getDaysForJourney
                // inside onSuccess still sees the previous index. It also groups against whatever
                // journeys are cached at that moment.
                buildDayIndex()
            }
        }

        journeysDaysRef.addValueEventListener(journeysDaysListener!!)
    }

    /**
     * Returns null for a code with no entry, including before any days update has built the index.
     */
    fun getDaysForJourney(journeyCode: String): List<JourneyDays>? {
       val journeyDays = daysByJourneyCode[journeyCode]
        return journeyDays
    }

    fun startObserving() {
        observeJourneys()
        observeJourneyDays()
    }

    /**
     * Resolved once, on first access, by DatabaseRootProvider. Both node references below build on
     * it, so it is first needed when a listener registers.
     */
    private val rootRef: DatabaseReference by lazy(DatabaseRootProvider)

    private val journeysRef: DatabaseReference by lazy {
        rootRef
            .child("content")
            .child("journeysV2")
    }

    private val journeysDaysRef: DatabaseReference by lazy {
        rootRef
            .child("content")
            .child("journeysDays")
    }
}
