/*
 * Loads series, their days and the user's per-series activity, turns them into progress text and
 * button labels, and publishes the list through LiveData. loadData merges three repository streams
 * into one Completable, and each success handler fills shared state: journeys, days with their
 * per-series grouping, and journeyActivities. processActivities then applies progress or default
 * labels and posts a name-sorted list with any selected series first. Days are grouped by the
 * series code before their dash and sorted by position, and computeJourneyState picks each series'
 * stage from that first day. UI events become SeriesListAction values on navigationEvents.
 */
package org.alsanix.app.view.fragment.journeys

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.annimon.stream.Optional
import com.annimon.stream.Stream
import com.annimon.stream.function.Consumer
import com.annimon.stream.function.Predicate
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.alsanix.app.analytics.AmplitudeMainCategoryEvent
import org.alsanix.app.analytics.AnalyticsTracker
import org.alsanix.app.journal.CommonPreferences
import org.alsanix.app.journal.DeviceSessionCache
import org.alsanix.app.journal.FirebaseJourneysRepository
import org.alsanix.app.journal.JournalActivityRepository
import org.alsanix.app.journal.PremiumCache
import org.alsanix.app.model.journey.JourneyActivity
import org.alsanix.app.model.journey.JourneyDays
import org.alsanix.app.model.journey.JourneyUIData
import org.alsanix.app.model.journey.Journeys
import org.alsanix.app.viewmodel.base.SessionViewModel

/**
 * The premium and device-session caches go to SessionViewModel; the other three repositories
 * supply series, days, user activity and the stored selected-series code.
 */
class SeriesListViewModel(
    private val fbUserRepository: JournalActivityRepository,
    private val fbJourneysRepository: FirebaseJourneysRepository,
    private val commonRepository: CommonPreferences,
    subscriptionRepository: PremiumCache,
    deviceSessionRepository: DeviceSessionCache
) : SessionViewModel(subscriptionRepository, deviceSessionRepository) {

    /**
     * Holds the subscriptions from loadData and loadUserActivities; onCleared disposes them.
     */
    private val disposables = CompositeDisposable()
    private val _navigationEvents: MutableLiveData<SeriesListAction> =
        MutableLiveData<SeriesListAction>()

    val navigationEvents: LiveData<SeriesListAction>
        get() = _navigationEvents
    /**
     * Replaced as a whole on each observeJourneys success; its Journeys objects are then changed
     * in place when progress and uiData are applied.
     */
    private val journeys: MutableList<Journeys> = ArrayList()

    /**
     * True from loadData until activities are processed or the merged stream fails.
     */
    private val loadingData = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> = loadingData

    /**
     * Receives posts from setDefaultUiData, applyProgress and publishJourneys; in each
     * processActivities pass, the last post is the sorted list.
     */
    private val journeysData = MutableLiveData<List<Journeys>>()
    val journeysLiveData: LiveData<List<Journeys>> = journeysData
    /**
     * All days of every series, replaced on each observeJourneyDays success and then regrouped.
     */
    private val days = ArrayList<JourneyDays>()
    /**
     * Keyed by series code; each value is that series' days sorted by position, so element 0 is
     * its first day.
     */
    private val daysByJourney: MutableMap<String, List<JourneyDays>> = HashMap()
    private val journeyActivities: MutableMap<String, JourneyActivity> = HashMap()


    /**
     * For each series, collects days whose code prefix before the first dash equals the series
     * code, e.g. a day coded "abc-3" joins series "abc"; codes without a dash are skipped. A
     * sorted copy is stored only when the series code has no entry yet.
     */
    private fun groupDaysByJourney() {
        val list: MutableList<JourneyDays> = ArrayList()
        for (journey in this.journeys) {
            val slug: String = journey.code
            for (day in this.days) {
                if (day.code.contains("-")) {
                    val journeyCode: String =
                        day.code.substring(0, day.code.indexOf("-"))
                    if (journeyCode == slug) {
                        list.add(day)
                    }
                }
            }

            if (!this.daysByJourney.containsKey(slug)) {
                // sortedWith returns a new list, so the shared buffer can be cleared right after
                // storing it.
                this.daysByJourney[slug] = list.sortedWith(PositionComparator())
                list.clear()

            }
        }
    }

    private class PositionComparator : Comparator<JourneyDays> {
        override fun compare(a: JourneyDays, b: JourneyDays): Int {
            return compareValues(a.position, b.position)
        }
    }

    /**
     * Returns the first day whose position is position + 1, e.g. 2 completed days finds the day at
     * position 3, or an empty Optional if none matches.
     */
    private fun findDayByPosition(position: Int, list: List<JourneyDays>): Optional<JourneyDays> {
        return Stream.of(list).filter(
            DayPositionPredicate(
                position
            )
        ).findFirst()
    }

    /**
     * Replaces the stored activities with the new map, then applies progress or, for an empty map,
     * default labels, and finally posts the sorted list.
     */
    private fun processActivities(journeyActivities: Map<String, JourneyActivity>) {
        loadingData.value = false
        this.journeyActivities.clear()

        if (journeyActivities.isNotEmpty()) {
            this.journeyActivities.putAll(journeyActivities)
            // apply user progress to journeys
            applyProgress()
        } else {
            // there's no progress, set UI data defaults
            setDefaultUiData()
        }

        // publish the list of journeys with user progress
        publishJourneys()
    }

    /**
     * ESSENTIALS series show "N Activities" and others "N Days" (days = 7 gives "7 Days"), both
     * not completed and labelled "Begin Series".
     */
    private fun setDefaultUiData() {
        journeys.forEachIndexed { index, journey ->
            journey.uiData =
                if (journey.journeysType == Journeys.JourneysType.ESSENTIALS) {
                    JourneyUIData(false, "${journey.days} Activities", "Begin Series")
                } else {
                    JourneyUIData(false, "${journey.days} Days", "Begin Series")
                }
            // Posts once, after the last series is set; an empty journeys list posts nothing here.
            if (index == journeys.size - 1) journeysData.postValue(journeys)
        }
    }

    /**
     * Sorts by name, then moves the series whose code equals the stored SELECTED_SERIES_CODE to
     * the front, e.g. A, B, C with B selected becomes B, A, C; with no stored code or no match,
     * name order stands.
     */
    private fun publishJourneys() {
        val sortedJourneys: MutableList<Journeys> =
            journeys.sortedWith(NameComparator()).toMutableList()

        // check if a Series is selected and reorder the sortedJourneys list accordingly
        val selectedSeriesCode: String? =
            commonRepository.getString("SELECTED_SERIES_CODE")
        if (selectedSeriesCode != null) {
            sortedJourneys.firstOrNull { it.code == selectedSeriesCode }
                ?.let {
                    sortedJourneys.remove(it)
                    sortedJourneys.add(0, it)
                }
        }

        // postValue can be called from any thread; LiveData delivers only the latest pending
        // value.
        journeysData.postValue(sortedJourneys)
    }

    /**
     * Series without an activity entry or without grouped days keep their current uiData; for the
     * rest, the first sorted day and the activity decide the state and labels.
     */
    private fun applyProgress() {
        for (journey in journeys) {
            val journeyProgress = journeyActivities[journey.code] ?: continue
            if (journeyProgress.completed) {
                journey.completed = true
            }
            val sortedJourneyDays = daysByJourney[journey.code]
            val day1 = sortedJourneyDays?.firstOrNull() ?: continue
            // ESSENTIALS series count activities; other types count days and, while in progress,
            // point the button at the next day.
            when (journey.journeysType) {
                Journeys.JourneysType.ESSENTIALS -> {
                    val journeyState =
                        computeJourneyState(
                            journey,
                            journeyProgress,
                            day1!!
                        )
                    when (journeyState) {
                        JourneyState.Completed -> {
                            journey.uiData.progres = "${journey.items.size} Activities"
                            journey.uiData.buttonText = "Revisit Series"
                        }
                        JourneyState.InProgress -> {
                            journey.uiData.progres =
                                "${journeyProgress.completedDays.size} / ${journey.items.size} Activities Completed"
                            journey.uiData.buttonText = "Jump Back In"
                        }
                        // NotStarted leaves uiData as it was.
                        JourneyState.NotStarted -> {
                        }
                    }
                }
                else -> {
                    val journeyState =
                        computeJourneyState(
                            journey,
                            journeyProgress,
                            day1!!
                        )
                    when (journeyState) {
                        JourneyState.InProgress -> {
                            journey.uiData.progres =
                                "${journeyProgress.completedDays.size} / ${journey.items.size} Days Completed"
                            if (journey.completed) {
                                journey.uiData.buttonText = "Revisit Series"
                            } else {
                                // Targets the day right after the completed ones, e.g. 3 completed
                                // days gives "Begin Day 4" if a day at position 4 exists;
                                // otherwise the label stays unchanged.
                                findDayByPosition(
                                        journeyProgress.completedDays.size,
                                        sortedJourneyDays.orEmpty()
                                    )
                                    .ifPresent(BeginDayConsumer(journey))

                            }
                        }
                        JourneyState.Completed -> {
                            journey.uiData.progres = "${journey.items.size} Activities"
                            journey.uiData.buttonText = "Revisit Series"
                        }
                        JourneyState.NotStarted -> {
                        }
                    }
                }
            }
        }
        // Posts the list in its current order; publishJourneys posts the sorted one right after.
        journeysData.postValue(journeys)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * A completed flag wins first. Free-form or ESSENTIALS series with any completed days compare
     * counts, e.g. 5 of 5 items is Completed and 2 of 5 is InProgress. Otherwise the user's
     * current day code is compared with the given first day's code: a different non-empty code
     * means the user moved past that day, and a matching code with no completed days means it is
     * underway; anything else is NotStarted.
     */
    fun computeJourneyState(
        journey: Journeys,
        journeyActivity: JourneyActivity,
        journeyDay: JourneyDays
    ): JourneyState {
        if (journey.completed) return JourneyState.Completed
        if (journey.freeForm || journey.journeysType == Journeys.JourneysType.ESSENTIALS) {
            // we need to check the completed days instead of the current day
            if (journeyActivity.completedDays.isNotEmpty()) {
                if (journeyActivity.completedDays.size == journey.items.size) {
                    return JourneyState.Completed
                }
                return JourneyState.InProgress
            }
        }
        val currentDay: JourneyDays = journeyDay
        val caDayCode = currentDay.code
        // A null current day code counts as empty, so it never counts as a different day.
        val jCurrentDayCode = journeyActivity.currentDayCode ?: ""
        if (jCurrentDayCode.isNotEmpty() && caDayCode != journeyActivity.currentDayCode) {
            // user has started the series
            return JourneyState.InProgress
        } else if (caDayCode == jCurrentDayCode &&
            !journeyActivity.completedDays.isNotEmpty()
        ) {
            return JourneyState.InProgress
        }
        return JourneyState.NotStarted
    }

    /**
     * The journey argument is used only for Continue; setValue means this runs on the main thread.
     */
    fun handleUiEvent(journey: Journeys, uiEvent: UiEvent) {
        _navigationEvents.value = when (uiEvent) {
            UiEvent.Dismiss -> SeriesListAction.PowerUpUpsell
            is UiEvent.ShowAuthor -> SeriesListAction.Presenter(uiEvent.collaborator)
            UiEvent.Continue -> SeriesListAction.StartAction(journey)
        }
    }

    /**
     * Each stream yields one result, and its handler updates shared state when it arrives. Success
     * needs no handler because processActivities clears loading; an error in any stream ends the
     * merge, disposes the rest and clears loading on the main thread through observeOn.
     */
    fun loadData() {
        loadingData.value = true
        fbJourneysRepository.startObserving()
        val groupedObservables = Completable.mergeArray(
            fbJourneysRepository.observeJourneys()
                .doOnSuccess {
                    journeys.clear()
                    journeys.addAll(it)
                }
                .ignoreElement(),
            fbJourneysRepository.observeJourneyDays()
                .doOnSuccess {
                    days.clear()
                    days.addAll(it)
                    // Regroups using whatever series are loaded at this moment.
                    groupDaysByJourney()
                }
                .ignoreElement(),
            fbUserRepository.observeUserJourneyActivities()
                .doOnSuccess {
                    processActivities(it)
                }
                .ignoreElement()
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { loadingData.value = false })
        disposables.add(groupedObservables)
    }

    /**
     * Builds a "Viewed Main Category" event for the SERIES tab with the series name and type and
     * pushes it onto the shared analytics relay; a null name throws at the !!.
     */
    fun trackJourneyViewed(journey: Journeys) {
        val event = AmplitudeMainCategoryEvent(
            "Viewed Main Category",
            "SERIES",
            "Tab",
            journey.name!!,
            journey.journeysType.name
        )
        AnalyticsTracker.analyticsRelay.accept(event)
    }

    /**
     * Sets the button label from the matched day's position, e.g. "Begin Day 4".
     */
    private class BeginDayConsumer(private val journey: Journeys) :
        Consumer<JourneyDays> {
        override fun accept(day: JourneyDays) {
            journey.uiData.buttonText = "Begin Day ${day.position}"
        }

    }

    /**
     * Matches the day whose position, converted to Int, is one past the given count.
     */
    private class DayPositionPredicate(private val position: Int) :
        Predicate<JourneyDays> {
        override fun test(t: JourneyDays): Boolean {
            return t.position.toInt() == position + 1
        }
    }

    /**
     * compareValues treats a null name as the smallest.
     */
    private class NameComparator : Comparator<Journeys> {
        override fun compare(a: Journeys, b: Journeys): Int {
            return compareValues(a.name, b.name)
        }
    }

    /**
     * Reads only the user's activities again and reprocesses them against the series and days
     * already loaded, updating labels without reloading the series; the subscriber runs on the
     * main thread.
     */
    @SuppressLint("CheckResult")
    fun loadUserActivities() {
        disposables.add(
            fbUserRepository.observeUserJourneyActivities()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { journeyActivities: Map<String, JourneyActivity> ->
                    processActivities(
                        journeyActivities
                    )
                }
        )
    }
}
