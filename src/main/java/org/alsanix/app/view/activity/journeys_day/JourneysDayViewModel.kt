/*
 * Feeds a journey day's items to the screen one at a time and records the day's completion.
 * loadJourney resolves the ordered days and the current day, and loadInitialItem publishes the
 * first item. Each onItemViewed call then publishes the next item until shownItems reaches the
 * day's item count, pausing every third item for a rating prompt until onRatingDismissed. In the
 * background, journals load first, then journey progress, journal links and favorite entries.
 * markDayComplete reads that progress to save the day and signal the screen to close.
 */
package org.alsanix.app.view.activity.journeys_day

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.alsanix.app.analytics.AmplitudeExitedContentEvent
import org.alsanix.app.analytics.AmplitudeExitedDayEvent
import org.alsanix.app.analytics.AmplitudeViewedDayEvent
import org.alsanix.app.analytics.AnalyticsTracker
import org.alsanix.app.common.MeditationSessionManager
import org.alsanix.app.content.ContentManagerHolder
import org.alsanix.app.journal.ContentListCache
import org.alsanix.app.journal.DeviceSessionCache
import org.alsanix.app.journal.FavoriteCache
import org.alsanix.app.journal.FirebaseJourneysRepository
import org.alsanix.app.journal.JournalActivityRepository
import org.alsanix.app.journal.JournalRepository
import org.alsanix.app.journal.PremiumCache
import org.alsanix.app.journal.model.JournalEntry
import org.alsanix.app.model.Session
import org.alsanix.app.model.journey.JourneyActivity
import org.alsanix.app.model.journey.JourneyDays
import org.alsanix.app.model.journey.JournalActivity2
import org.alsanix.app.model.journey.Journeys
import org.alsanix.app.viewmodel.base.SessionViewModel
import org.alsanix.app.sbtapi.model.content.Episode
import org.alsanix.app.sbtapi.model.content.Presenter
import org.alsanix.app.sbtapi.model.content.Variation
import org.alsanix.app.view.activity.journeys_journal.JournalDTO
import androidx.annotation.MainThread
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class JourneysDayViewModel
/**
 * The repositories fetch days, user progress and journal data; the caches go to the base class and
 * to the session manager.
 */
constructor(private val fbJourneysRepository: FirebaseJourneysRepository,
            private val fbUserRepository: JournalActivityRepository,
            private val journalRepository: JournalRepository,
            subscriptionRepository: PremiumCache,
            deviceSessionRepository: DeviceSessionCache,
            favoriteRepository: FavoriteCache,
            contentRepository:ContentListCache)
    :
        SessionViewModel(subscriptionRepository, deviceSessionRepository) {
    private val disposables = CompositeDisposable()
    // Created on first access through progressLiveData.
    private val progressLazy = lazy { MutableLiveData<ViewState?>() }
    // Receives each appended item; the activity renders every value it sees.
    private val currentItemLiveData = MutableLiveData<JourneyDays.JourneyItem>()
    private var currentItem: LiveData<JourneyDays.JourneyItem> = currentItemLiveData
    private val dayItemsLiveData = MutableLiveData<List<JourneyDays.JourneyItem.Magazine>>()
    private var dayItems: LiveData<List<JourneyDays.JourneyItem.Magazine>> = dayItemsLiveData
    private val episodeLiveData = MutableLiveData<Episode>()
    private var episode: LiveData<Episode> = episodeLiveData
    // True pauses advancing until onRatingDismissed sets it false.
    private var ratingPromptLiveData = MutableLiveData<Boolean>()
    private var ratingPrompt: LiveData<Boolean> = ratingPromptLiveData
    // Turns true once every item of the day has been shown, and the screen then adds the
    // complete-day button.
    private var completeDayLiveData = MutableLiveData<Boolean>()
    private var completeDay: LiveData<Boolean> = completeDayLiveData
    // True tells the screen to close.
    private var alreadyCompletedLiveData = MutableLiveData<Boolean>()
    private var alreadyCompleted: LiveData<Boolean> = alreadyCompletedLiveData
    // Journal entries linked to this journey day, filled by loadFavoriteState.
    private var favoriteItemsLiveData = MutableLiveData<ArrayList<JournalEntry>>()
    private var favoriteItems: LiveData<ArrayList<JournalEntry>> = favoriteItemsLiveData
    // True from loadJourney until loadFavoriteState posts false.
    private var loadingLiveData = MutableLiveData<Boolean>()
    private var loading: LiveData<Boolean> = loadingLiveData
    // The current day, set by updateProgressState; most item logic reads its items.
    private lateinit var journeyDay: JourneyDays
    private lateinit var journalDto: JournalDTO
    // This journey's progress record. updateProgress creates one with defaults when the repository
    // has none.
    private var journeyProgress: JourneyActivity? = null
    // The journey's days in the order of journey.items, built by loadJourney.
    private var journeyDays: List<JourneyDays> = emptyList()
    // Items published so far. Its size drives advance, the rating prompt and completion.
    private var shownItems = ArrayList<JourneyDays.JourneyItem>()
    private var journalEntries: MutableList<JournalEntry> = ArrayList()
    private var journalsByDay = HashMap<String, List<JournalActivity2>>()
    private var progressByJourney = HashMap<String, JourneyActivity>()
    // Holds journeyDay.items.size, set by updateProgressState.
    private var totalDays: Int = 0
    // Index of the last item picked by selectItem.
    private var currentIndex: Int = 0
    // Set when loadInitialItem publishes the first item and cleared by the first
    // consumePendingAdvance call.
    private var pendingAdvance: Boolean = false
    private lateinit var journey: Journeys
    private lateinit var dayCode: String

    private var contentManager: MeditationSessionManager? = null

    init {
        contentManager = MeditationSessionManager.getInstance(Session.SessionOrigin.JOURNEYS, favoriteRepository, contentRepository)
        // Journal loading starts at construction, before loadJourney. Its later steps read
        // journey, dayCode and journeyDay, which must be set by the time the results arrive.
        loadJournals()
    }

    companion object {

    }

    // Sets currentIndex and returns the item, or null when the day has no items. Callers must keep
    // nextIndex below the item count.
    private fun selectItem(nextIndex: Int): JourneyDays.JourneyItem? {

        if (journeyDay.items.isNotEmpty()) {
            currentIndex = nextIndex
            return journeyDay.items[currentIndex];
        }

        return null
    }

    // Reports whether more items remain and updates the complete-day flag as a side effect. Fewer
    // shown than the day's items sets the flag false; exactly all sets it true once.
    private fun needsMoreItems(): Boolean =
            when {
                shownItems.size < totalDays -> {
                    completeDayLiveData.value = false
                    true
                }
                shownItems.size == totalDays -> {

                    if(completeDayLiveData.value != true){
                        completeDayLiveData.value = true
                    }

                    false
                }
                else -> {
                    false
                }
            }

    // Picks the item after currentIndex, except that the final item is appended through last()
    // without moving currentIndex. Example with 5 items: after item 0, advances give indexes 1, 2
    // and 3. From index 3 the next selection is 4, equal to 5 - 1, so the last item is appended.
    // The next onItemViewed sees 5 shown and sets the complete-day flag.
    private fun advance() {
        val nextSelection: Int = currentIndex + 1 // determine the next selection
        val size = shownItems.size
        when {
            size == totalDays -> {
                if(completeDayLiveData.value == false){
                    completeDayLiveData.value = true
                }
            }
            nextSelection < totalDays - 1 -> {
                selectItem(nextSelection)?.let { appendItem(it) }
            }
            nextSelection == totalDays - 1 -> {
                appendItem(journeyDay.items.last())
            }
        }
    }

    // Replaces journalEntries with the repository's list and only then loads progress, so entry
    // lookups in loadFavoriteState see the fresh list.
    private fun loadJournals() {

        val b = journalRepository.journals
                .doOnSuccess { journals ->
                    journalEntries.clear()
                    journalEntries = journals
                    loadProgress()
                }

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()

        disposables.add(b)
    }

    private fun loadProgress() {
        val up = fbUserRepository.observeUserJourneyActivities()
                .doOnSuccess { it -> updateProgress(it) }
                .toObservable()
        val ja = fbUserRepository
                .observeJournalActivities()
                .doOnSuccess { it ->
                    journalsByDay.clear()
                    journalsByDay.putAll(it)
                }
                .toObservable()

        val fi = loadFavoriteState()

        // concat subscribes to the sources one after another. Progress is stored first, then
        // journalsByDay is refilled, and only then does loadFavoriteState read it.
        val b = Observable.concat(
                up,
                ja,
                fi
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()

        disposables.add(b)

    }

    // Keeps every journey's progress and picks this journey's record. When there is none, it
    // creates one that is not completed, records only this day, as not completed, and points at
    // this day.
    private fun updateProgress(it: Map<String, JourneyActivity>) {
        progressByJourney.clear()
        progressByJourney.putAll(it)

        journeyProgress = progressByJourney[journey.code]

        if (journeyProgress == null) {
            val jp = JourneyActivity()
            jp.completed = false
            jp.completedDays = mutableMapOf(dayCode to false)
            jp.currentActivity = journeyDay.position.toInt()
            jp.currentDayCode = dayCode
            progressByJourney.put(journey.code, jp)
            journeyProgress = jp
        }
    }

    // Appending and publishing together keep shownItems.size equal to the number of items the
    // screen has been given.
    private fun appendItem(item: JourneyDays.JourneyItem) {
        shownItems += item
        currentItemLiveData.value = item
    }

    // Falls back to the previous journeyDay when dayCode is not among journeyDays. Publishes the
    // day title with the journey's brand color, or null when the journey has no colors.
    private fun updateProgressState() {
        val journeyDays = findJourneyDay(dayCode)
        if (journeyDays != null) {
            journeyDay = journeyDays
        }

        totalDays = journeyDay.items.size
        progressLiveData.value = journey.colors?.run {
            ViewState(
                    journeyDay.title,
                    brand
            )
        }
    }

    private fun findJourneyDay(code: String): JourneyDays? {
        return journeyDays.find { it.code == code }
    }

    private val progressLiveData: MutableLiveData<ViewState?>
        get() = progressLazy.value


    fun getCurrentItem(): LiveData<JourneyDays.JourneyItem> {
        return currentItem
    }

    fun getProgress(): LiveData<ViewState?> {
        return progressLiveData
    }

    // Called when an item's reveal animation ends. Nothing happens once all items are shown.
    // Otherwise a due rating prompt stops the advance, and onRatingDismissed performs it later.
    fun onItemViewed() {
        if (needsMoreItems()) {
            showRatingPromptIfNeeded()
            if (ratingPromptLiveData.value == true) return
            advance()
        }
    }

    fun getPresenter(presenterId: String): Presenter? {
       return ContentManagerHolder.contentManager.getPresenterById(presenterId)
    }

    fun getEpisodeLiveData(): LiveData<Episode> {
        return episode
    }

    fun getVariation(variationId: String): Variation? {
        return ContentManagerHolder.contentManager.getVariationById(variationId)
    }

    fun getRatingPromptLiveData(): LiveData<Boolean> {
        return ratingPrompt
    }

    fun getLoading(): LiveData<Boolean> {
        return loading
    }

    // Publishes the first item only while currentIndex is 0 and the day is not flagged complete.
    // It also sets the pending advance that the welcome title uses.
    fun loadInitialItem() {
        val completed = completeDayLiveData.value ?: false
        if (currentIndex == 0 && !completed) {
            selectItem(0)?.let { pendingAdvance = true; appendItem(item = it); }
        }
    }

    // Collects the journal entries linked to this journey and day by matching journal IDs against
    // journalEntries; IDs with no entry are skipped. Values are posted because the callable may
    // run off the main thread. Returns true when journalsByDay has a list for the journey, even if
    // no entry matches. Loading is turned off in every case.
    fun loadFavoriteState(): Observable<Boolean> {
        return Observable.fromCallable {
            val favItems: ArrayList<JournalEntry> = ArrayList()
            var completed = false
            val findJournals = journalsByDay[journey.code]?.filter { it.dayCode == dayCode }

            findJournals?.let {
                findJournals
                        ?.map {
                            it.journalId
                        }?.forEach { journalId ->
                            val entry = journalEntries.find {
                                it.id == journalId
                            }
                            if (entry != null) {
                                favItems.add(entry)
                            }
                        }


                if (favItems.isNotEmpty()) {
                    favoriteItemsLiveData.postValue(favItems)
                } else {
                    favoriteItemsLiveData.value?.clear()
                    favoriteItemsLiveData.postValue(favItems)
                }
                completed = true
            }

            if (findJournals == null) {
                favoriteItemsLiveData.value?.clear()
                favoriteItemsLiveData.postValue(favItems)
            }

            loadingLiveData.postValue(false)
            completed
        }
    }

    // Sends an exited-content event with the last settled slide and the slide count, both as
    // strings, along with the day code.
    fun trackExitedContent(slidesViewed: Int, totalSlides: Int) {
        val eventName = "Exited Content"
        val type = "Slides"
        val contentType = "Content"
        val event = AmplitudeExitedContentEvent(
                eventName,
                type,
                contentType,
                "",
                "",
                dayCode,
                "",
                "Slides",
                null,
                null,
                "",
                "",
                slidesViewed.toString(),
                totalSlides.toString()

        )
        AnalyticsTracker.analyticsRelay.accept(event)
    }

    // Sends an exited-day event with the journey position, the number of shown items and the
    // journey's item count.
    fun trackExitedDay() {
        val event = AmplitudeExitedDayEvent(
                "Exited Day",
                "",
                "",
                journey.position.toString(),
                shownItems.size,
                journey.items.size
        )
        AnalyticsTracker.analyticsRelay.accept(event)
    }

    fun trackViewedDay() {
        AnalyticsTracker.analyticsRelay.accept(buildViewedDayEvent())
    }

    // Builds the viewed-day event from the journey name, which must be non-null, the day position,
    // every item's contentful ID (empty when null) and the first item's ID. The day must therefore
    // have at least one item.
    fun buildViewedDayEvent(): AmplitudeViewedDayEvent {
       return AmplitudeViewedDayEvent(
                "Viewed Day",
                journey.name!!,
                "Main Category",
                journeyDay.position.toInt(),
                journeyDay.items.map {
                    it.contentfulId ?: ""
                },
                journeyDay.items[0].contentfulId ?: ""
        )
    }

    // Does nothing without a progress record. Free-form journeys mark this day done directly.
    // Otherwise the day is marked, and the journey moved to the following day, only when the
    // computed previous position equals 1 or that previous day's entry is true. The journey counts
    // as completed when completedDays has as many keys as journey.days, including keys stored as
    // false. A successful save, or an already completed journey, sets alreadyCompleted, which
    // closes the screen.
    fun markDayComplete() {
        journeyProgress?.let {

            if (!it.completed) {
                // free form progress
                if (journey.freeForm) {
                    it.completedDays.put(dayCode, true)
                } else {
                    // get the previous day code falling back to this one if the current position is 1
                    val positionCompleted = if (journeyDay.position.toInt() == 1) {
                        journeyDay.position.toInt()
                    } else {
                        journeyDay.position - 1
                    }
                    // Example: for journey code J at position 3, the check reads the entry for J-D
                    // followed by the previous position, 2, and points the journey at day 4.
                    val currentCode = journey.code + "-D" + positionCompleted
                    val nextCode = journey.code + "-D" + (journeyDay.position + 1)
                    val firstRun = it.completedDays[currentCode]
                    val nextPosition = journeyDay.position + 1
                    if (positionCompleted == 1 || firstRun == true) {
                        it.completedDays.put(dayCode, true)
                        it.currentDayCode = nextCode
                        it.currentActivity = nextPosition.toInt()
                    }
                }

                val completedDays = it.completedDays.size
                if (completedDays == journey.days) {
                    it.completed = true
                }

                val b = fbUserRepository.saveUserJourneyActivity(journey.code, it)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { isSuccessful ->
                            if (isSuccessful) {
                                alreadyCompletedLiveData.value = true
                            } else {
                                Log.e("", "persistUserProgress Failure " + isSuccessful + " ")
                            }
                        }

                disposables.add(b)
            } else {
                alreadyCompletedLiveData.value = true
            }

        }

    }

    // Restarts the chain that loads journals, progress and favorites.
    fun reload() {
        loadJournals()
    }

    // Does nothing unless the episode exists and the session manager is set. Otherwise it clears
    // earlier selections, flags the variation and episode, and publishes the episode so the screen
    // opens the player.
    fun selectVariation(variation: Variation) {
        val episode = ContentManagerHolder.contentManager.getEpisodeById(variation.episodeId)
        episode?.let {
            contentManager?.let {
                it.resetEpisodes()
                variation.isSelected = true;
                episode.isSelected = true;
                it.markEpisodeSelected(episode);
                episodeLiveData.value = episode
            }
        }
    }

    // Requires loadJourney to have run, since it creates journalDto.
    fun onJournalItemSelected(itemCode: String) {
        journalDto.setItemCode(itemCode)
    }

    // A prompt is due whenever the shown count is a multiple of 3, so after 3, 6 and 9 items.
    fun showRatingPromptIfNeeded() {
        val size = shownItems.size
        if (size > 1 && size % 3 == 0) {
            ratingPromptLiveData.value = true
        }
    }

    // Keeps the journey's day order. IDs from journey.items that the repository knows become
    // journeyDays in that order, unknown IDs are dropped, and a null result leaves journeyDays
    // unchanged. updateProgressState then needs dayCode to be among them.
    fun loadJourney(journey: Journeys, dayCode:String) {
        loadingLiveData.value = true
        this.journey = journey
        this.dayCode = dayCode

        journalDto = JournalDTO(this.journey.code, this.dayCode)

        val allDays = fbJourneysRepository.getDaysForJourney(journey.code)

        if (allDays != null) {
            val list = ArrayList<JourneyDays>()
            this.journey.items.filter { s -> allDays.any { it.id == s }
            }.forEach {
                val first = allDays.find { journeyDay -> journeyDay.id == it }
                if (first != null) {
                    list.add(first)
                }
            }
            this.journeyDays = list
        }

        updateProgressState()

        val episodes = ContentManagerHolder.contentManager.episodes
        contentManager?.setSessionData(getUserId(), episodes, getUserId())
    }

    // Clears the prompt and resumes the feed that onItemViewed paused.
    fun onRatingDismissed() {
        ratingPromptLiveData.value = false
        advance()
    }

    // Returns the flag and clears it, so only one caller sees true.
    fun consumePendingAdvance(): Boolean {
        val advance = pendingAdvance
        pendingAdvance = false
        return advance
    }

    fun getCompleteDayLiveData(): LiveData<Boolean> = completeDay

    fun getAlreadyCompleted(): LiveData<Boolean> = alreadyCompleted

    fun getJournalDto(): JournalDTO = journalDto

    fun getFavoriteItems(): LiveData<ArrayList<JournalEntry>> = favoriteItems
    // Gives the 1-based position of the current day among journeyDays. indexOf returns -1 when the
    // day is absent, which makes this "0".
    fun getDayPosition(): String {
        return (journeyDays.indexOf(journeyDay) + 1).toString()
    }

    // Starts out holding an empty ViewState, so getCurrentState always has a value to copy.
    private val states: MutableLiveData<ViewState> = InitialStateFactory.invoke()

    @MainThread
    fun getState(): LiveData<ViewState> = states

    fun setTitle(title: String) = updateState {
        copy(title = title)
    }

    fun setColor(color: String) = updateState {
        copy(color = color)
    }

    private fun getCurrentState() = states.value
        ?: throw RuntimeException("state must not be null")

    // Copies the current state with the block's changes and posts it, so observers receive it on a
    // later main-thread pass.
    private fun updateState(block: ViewState.() -> ViewState) =
        states.postValue(
            getCurrentState().block()
        )

    /**
     * Create an initial viewstate
     */
    private object InitialStateFactory : () -> MutableLiveData<ViewState> {
        // Returns a fresh LiveData that already holds ViewState().
        override fun invoke() = MutableLiveData<ViewState>().apply {
            value = ViewState()
        }
    }
}
