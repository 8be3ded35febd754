/*
 * A view model for journaling on one item of a journey day. start loads the day from the journeys
 * repository, and loadEntries then fetches every journal entry. Without an entry id, prompts are
 * built fresh from the item's text or questions. With an entry id, the day's recorded activities
 * are fetched first and a single prompt is filled from that stored entry. Saving creates or
 * updates entries through the journal repository, records a journal activity for new entries, and
 * reports the outcome through saveResult, gated by selectedPosition when there are several
 * prompts. Most subscriptions go into one CompositeDisposable.
 */
package org.alsanix.app.view.activity.journeys_journal

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.UUID
import org.alsanix.app.analytics.AmplitudeExitedContentEvent
import org.alsanix.app.analytics.AnalyticsTracker
import org.alsanix.app.common.DateUtils
import org.alsanix.app.journal.model.JournalEntry
import org.alsanix.app.journal.DeviceSessionCache
import org.alsanix.app.journal.FirebaseJourneysRepository
import org.alsanix.app.journal.JournalActivityRepository
import org.alsanix.app.journal.JournalRepository
import org.alsanix.app.journal.PremiumCache
import org.alsanix.app.model.journey.JourneyDays
import org.alsanix.app.model.journey.JourneyItemType
import org.alsanix.app.model.journey.JournalActivity2
import org.alsanix.app.viewmodel.base.SessionViewModel
import org.alsanix.app.view.fragment.journal.JournalSaveResult

/**
 * The last two dependencies are only handed to SessionViewModel.
 */
class JourneysJournalViewModel(
    private val fbJourneysRepository: FirebaseJourneysRepository,
    private val fbUserRepository: JournalActivityRepository,
    private val journalRepository: JournalRepository,
    subscriptionRepository: PremiumCache,
    deviceSessionRepository: DeviceSessionCache
) : SessionViewModel(subscriptionRepository, deviceSessionRepository) {

    private val tag = JourneysJournalViewModel::class.simpleName
    /**
     * These lateinit values are set in start. journalDay is assigned only when a day matching
     * dayCode exists, and that is also the only path from start into loadEntries.
     */
    private lateinit var seriesCode: String
    private lateinit var dayCode: String
    private lateinit var itemCode: String
    private lateinit var journalDay: JourneyDays
    /**
     * When non-null, observeActivities loads this one stored entry instead of building prompts
     * from the item content.
     */
    private var selectedEntryId: String? = null
    /**
     * Set from outside and compared with the last prompt index in postSaveResult.
     */
    var selectedPosition: Int = RecyclerView.NO_POSITION
    /**
     * Keyed by series code (looked up with seriesCode below) and replaced wholesale each time
     * activities arrive.
     */
    private var activitiesByDay = HashMap<String, List<JournalActivity2>>()
    /**
     * Holds the subset of allEntries tied to this day's activities. findEntry, updatePrompt and
     * toggleEntry search only this list, so entries missing here are ignored.
     */
    private val selectedEntries: MutableList<JournalEntry> = ArrayList()
    /**
     * Captured once at construction, so formattedDate shows when the view model was created, not
     * when start ran.
     */
    private val date = Date()
    private lateinit var journalContentType: JourneyItemType

    private val saveResultMutable = MutableLiveData<JournalSaveResult>()
    val saveResult: LiveData<JournalSaveResult> = saveResultMutable

    private val promptResponseMutable = MutableLiveData<String>()
    /**
     * Written with the stored content of each day entry in the multi-entry branch of
     * loadSeriesPrompts.
     */
    private var promptResponseLiveData: LiveData<String> = promptResponseMutable

    private val promptsMutable = MutableLiveData<ArrayList<PromptQna>>()
    var prompts: LiveData<ArrayList<PromptQna>> = promptsMutable
        private set

    /**
     * Replaced by a new list each time loadEntries succeeds.
     */
    private var allEntries: MutableList<JournalEntry> = ArrayList()

    val formattedDate: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val seriesTitle: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val isSingleEntry: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    private val disposables = CompositeDisposable()

    fun reload() {
        loadEntries()
    }

    fun trackExit() {
        val contentTitle = seriesTitle.value ?: ""
        val totalPrompts = prompts.value?.size ?: 0
        val numberOfPromptsAnswered = prompts.value?.count { it.promptResponse.isNotEmpty() } ?: 0
        // Returns before sending anything if start never found the day or the day lacks this item.
        // The counts above fall back to 0 when prompts are unset.
        if (!::journalDay.isInitialized) return
        val item = journalDay.items?.find { it.code == itemCode } ?: return

        val type = JourneyItemType.values().find { it.contentType == item.contentType }!!
        // Example: with 3 prompts of which 2 have a non-empty response, questionsCompleted is "2"
        // and totalQuestions is "3".
        val event = AmplitudeExitedContentEvent(
            "Exited Content",
            contentTitle,
            "Content",
            contentID = item.contentfulId ?: "",
            contentName = contentTitle,
            contentType = type.name,
            questionsCompleted = numberOfPromptsAnswered.toString(),
            totalQuestions = totalPrompts.toString()
        )
        // The event goes into a relay shared across the app rather than being sent directly.
        AnalyticsTracker.analyticsRelay.accept(event)
    }

    fun start(seriesCode: String, dayCode: String, itemCode: String, journalId: String?) {
        this.seriesCode = seriesCode
        this.dayCode = dayCode
        this.itemCode = itemCode
        // A null journalId leaves any earlier selectedEntryId in place.
        journalId?.let { selectedEntryId = journalId }
        formattedDate.setValue(DateUtils.formatDayAndTime(date))

        //No need to call any observables until we have the current day
        val journalDays = fbJourneysRepository.getDaysForJourney(seriesCode)
        // If the series has no days or none matches dayCode, nothing is loaded and journalDay
        // stays uninitialized.
        if (!journalDays.isNullOrEmpty()) {
            journalDays.find { day -> day.code == dayCode }?.also {
                journalDay = it
                loadEntries()
            }
        }
    }

    /**
     * Returns null when the day has no item with itemCode. The entry id fills both of the last two
     * activity fields.
     */
    private fun buildActivity(entry: JournalEntry): JournalActivity2? {
        val item = journalDay.items?.find { it.code == itemCode } ?: return null
        return JournalActivity2(dayCode, item.contentfulId!!, entry.id, entry.id)
    }

    /**
     * Posts Saved only when the repository reports the activity exists. A false result posts
     * nothing.
     */
    internal fun checkActivity(entry: JournalEntry) {
        val activity = buildActivity(entry)?:return
        val d =
            fbUserRepository.hasJournalActivity(seriesCode, activity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isComplete ->
                    if (isComplete) {
                        postSaveResult(JournalSaveResult.Saved)
                    }
                }
        disposables.add(d)
    }

    /**
     * A JOURNAL item yields one prompt from its text, and other types yield one prompt per
     * question, so a 3-question item sets isSingleEntry to false. postValue is used because the
     * callable runs on the io scheduler. It emits true even when the item is missing.
     */
    private fun loadItemContent(): Observable<Boolean> {
        return Observable.fromCallable {
            val list = ArrayList<PromptQna>()
            val item = journalDay.items?.find { it.code == itemCode }
            item?.let {
                journalContentType = JourneyItemType.values().find { type -> type.contentType == it.contentType }!!
                if (journalContentType == JourneyItemType.JOURNAL) {
                    seriesTitle.postValue(it.title)
                    list.add(PromptQna(it.text))
                } else {
                    seriesTitle.postValue(it.title)
                    it.questions?.forEach { item -> list.add(PromptQna(item.question)) }
                }
                isSingleEntry.postValue(list.size == 1)
                promptsMutable.postValue(list)
            }
            true
        }
    }

    /**
     * concat subscribes to loadSeriesPrompts only after the activity source completes, and
     * fromCallable defers its body until then, so activitiesByDay is already filled when the
     * prompts are built.
     */
    private fun observeActivities() {
        selectedEntryId?.let {
                val d =
                        Observable
                            .concat(
                                fbUserRepository.observeJournalActivities().doOnSuccess { map ->
                                    activitiesByDay.clear()
                                    activitiesByDay.putAll(map)
                                }.toObservable(),
                                loadSeriesPrompts()
                            )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe()

                disposables.add(d)
            } ?:loadItemContent().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    private fun loadSeriesPrompts(): Observable<Boolean> {
        return Observable.fromCallable {
            val list = ArrayList<PromptQna>()
            // Activities for this series narrowed to the current day; a null result skips the
            // whole block.
            val dayJournals = activitiesByDay[seriesCode]?.filter { it.dayCode == dayCode }
            dayJournals?.let {
                val journalId = it.map { it.journalId }
                selectedEntries.clear()

                // Only the selected entry is cached, so the prompt list has exactly one element
                // and isSingleEntry becomes true.
                if (!selectedEntryId.isNullOrEmpty()) {
                    //Populate cache
                    allEntries.firstOrNull { item -> item.id == selectedEntryId }?.also { container -> selectedEntries.add(container) }

                    val entry = findEntry(selectedEntryId!!)
                    entry?.also {
                        list.add(
                            PromptQna(
                                it.prompt!!,
                                it.id,
                                it.content
                            )
                        )

                        isSingleEntry.postValue(list.size == 1)

                        promptsMutable.postValue(list)
                    }
                } else {
                    // Otherwise every entry linked to the day's activities is cached, and no
                    // prompt list is posted.
                    journalId.forEach {
                        //Populate cache
                        allEntries.find { item -> item.id == it }?.let{ container -> selectedEntries.add(container) }

                        val data = findEntry(it!!)
                        data?.also {
                            it.content?.let { answer ->
                                promptResponseMutable.setValue(answer)
                            }
                        }
                    }
                }

            }
            // The emitted value is ignored by the empty subscribe in observeActivities.
            return@fromCallable false
        }
    }

    private fun findEntry(id: String): JournalEntry? {
        return selectedEntries.find { it.id == id }
    }

    /**
     * Chains the work: entries arrive, allEntries is replaced, then activities and prompts load.
     */
    private fun loadEntries() {
        val d =
            journalRepository.journals.doOnSuccess {
                allEntries.clear()
                // clear empties the old list object; the received list then becomes the cache.
                allEntries = it
                observeActivities()
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        disposables.add(d)
    }

    fun createEntry(prompt: String, content: String) {
        // Empty input returns silently, and no save result is posted.
        if (prompt.isEmpty() || content.isEmpty()) return

        val id = UUID.randomUUID().toString()
        val entry = JournalEntry(id, Date(), content, prompt)
        journalRepository.addEntry(entry) { result ->
            when (result) {
                // On success, Saved is posted only after the activity is recorded in saveActivity;
                // a failed add posts Failed at once.
                true -> saveActivity(entry)
                false -> {
                    Log.e(tag, "ERROR occurred when saving to UDA.")
                    postSaveResult(JournalSaveResult.Failed)
                }
            }
        }
    }

    /**
     * Works only for entries cached in selectedEntries. The copy is edited and written, so the
     * cached entry keeps its old content.
     */
    fun updatePrompt(promptQNA: PromptQna) {
            selectedEntries.find { it.id == promptQNA.id }?.also { entry ->
                //Only need to save to DB if the data is different from what we already have
                val entryCopy = entry.copy()
                if (entry.content != promptQNA.promptResponse){
                    entryCopy.also {
                        it.content = promptQNA.promptResponse
                        journalRepository.updateEntry(it) {
                            postSaveResult(if (it) JournalSaveResult.Saved else JournalSaveResult.Failed)
                        }
                    }
                } else {
                    postSaveResult(JournalSaveResult.Saved)
                }
            }
    }

    /**
     * Links a newly created entry to this day and item so that later loads of the day find it.
     */
    private fun saveActivity(entry: JournalEntry) {
        val activity = buildActivity(entry)?:return
        val d =
            fbUserRepository.saveJournalActivity(seriesCode, activity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isComplete ->
                    if (isComplete) {
                        postSaveResult(JournalSaveResult.Saved)
                    }
                }
        disposables.add(d)
    }

    // With several prompts, the result is only posted once the last prompt is selected
    private fun postSaveResult(result: JournalSaveResult) {
        // An unset isSingleEntry is treated as single, so the result is posted.
        val post = isSingleEntry.value ?: true
        if (!post) {
            val last = prompts.value?.let { it ->
                it.size - 1
            } ?: 0

            // Example: with 4 prompts, last is 3; selectedPosition 3 posts the result, while
            // position 1 drops it.
            if (selectedPosition == last) {
                saveResultMutable.postValue(result)
            }
        } else {
            saveResultMutable.postValue(result)
        }
    }

    /**
     * Only cached entries can be toggled. The listener receives the entry and this view model.
     */
    fun toggleEntry(promptQNA: PromptQna) {
        selectedEntries.find { it.id == promptQNA.id }?.also { entry ->
            journalRepository.toggleEntry(entry, OnToggleListener(entry, this))
        }
    }
}
