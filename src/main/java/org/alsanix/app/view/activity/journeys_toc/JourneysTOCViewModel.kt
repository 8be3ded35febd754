/*
 * Loads the days of one journey and the user's progress on it, and decides which days may be
 * opened. loadJourney is the entry point and must run before canOpenDay or getCurrentActivity,
 * since it sets the lateinit journey fields they read. It fetches the days, computes each day's
 * time to finish, then subscribes to the user's journey activities on an IO thread. Every
 * emission, delivered on the main thread, replaces usersActivity, refreshes the progress text and
 * publishes the ordered day list through journeys. The subscription is held in the injected
 * CompositeDisposable.
 */
package org.alsanix.app.view.activity.journeys_toc

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.alsanix.app.model.journey.JourneyActivity
import org.alsanix.app.model.journey.JourneyDays
import org.alsanix.app.model.journey.Journeys
import org.alsanix.app.journal.CommonPreferences
import org.alsanix.app.journal.DeviceSessionCache
import org.alsanix.app.journal.FirebaseJourneysRepository
import org.alsanix.app.journal.JournalActivityRepository
import org.alsanix.app.journal.PremiumCache
import org.alsanix.app.viewmodel.base.SessionViewModel

class JourneysTOCViewModel(
    private val fbJourneysRepository: FirebaseJourneysRepository,
    private val fbUserRepository: JournalActivityRepository,
    private val compositeDisposable: CompositeDisposable,
    private val commonRepository: CommonPreferences,
    subscriptionRepository: PremiumCache,
    deviceSessionRepository: DeviceSessionCache
) : SessionViewModel(subscriptionRepository, deviceSessionRepository) {

    // data fields
    private lateinit var mJourney: Journeys
    private lateinit var mJourneyCode: String
    private val loadingData = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> get() = loadingData

    private val journeysData = MutableLiveData<List<JourneyDays>>()
    val journeys: LiveData<List<JourneyDays>> get() = journeysData

    private val premiumData = MutableLiveData<Boolean>()
    val premiumLiveData: LiveData<Boolean> get() = premiumData

    /**
     * Keyed by journey code; replaced wholesale on each activity emission and read by the activity
     * when filling the adapter.
     */
    val usersActivity = HashMap<String, JourneyActivity>()
    val activityCountText = ObservableField<String>()

    private fun calculateTimesToFinish(days: List<JourneyDays>) {
        days.forEach {
            it.calculateTimeToFinish()
        }
    }

    private fun loadUsersActivity(days: List<JourneyDays>) {
        val disposable = fbUserRepository.observeUserJourneyActivities()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ activity ->
                loadingData.value = false
                usersActivity.clear()
                if (activity.isNotEmpty()) {
                    usersActivity.putAll(activity)
                }
                // Despite its name, this collects every loaded day whose id appears in the
                // journey's items, ordered as items lists them; for items [b, a, c] and loaded
                // days a and b it becomes [b, a].
                val completedDays = ArrayList<JourneyDays>()
                mJourney.items
                    .filter { days.map { day -> day.id }.contains(it) }
                    .forEach { dayId ->
                        days.find { it.id == dayId }?.let {
                            completedDays.add(it)
                        }
                    }
                updateActivityCountText(completedDays.size)
                journeysData.value = completedDays
            }, {
                loadingData.value = false
            })

        compositeDisposable.add(disposable)
    }

    private fun updateActivityCountText(activitySize: Int) {
        // Sets nothing when the user has no record for this journey; otherwise, with 3 days
        // completed and 7 listed, the text reads "3 / 7 Activities Completed".
        usersActivity[mJourneyCode]?.run {
            activityCountText.set(this.completedDays.size.toString() + " / " + activitySize + " " + "Activities Completed")
        }
    }

    fun canOpenDay(dayCode: String): Boolean {
        // Essentials and free-form journeys are always open; other journeys unlock day by day from
        // the user's progress.
        return if (mJourney.journeysType == Journeys.JourneysType.ESSENTIALS) {
            true
        } else if (mJourney.freeForm) {
            true
        } else {
            // A day code not in the loaded list, or no list yet, falls through to false.
            val journeyDay = journeys.value?.find { it.code == dayCode }
            // The returns inside these inline lambdas leave canOpenDay directly.
            journeyDay?.run {
                val days = usersActivity[mJourneyCode]
                if (days == null) {
                    // First journey, first day (position) is active
                    return this.position.toInt() == 1

                } else if (days.currentActivity == 1) {
                    return true

                } else {
                    // Check the code of the previous activity
                    val previousActivity = if (this.position.toInt() == 1) {
                        position.toInt()
                    } else {
                        position.toInt().minus(1)
                    }
                    journeys.value?.filter { focusLive ->
                        focusLive.position.toInt() == previousActivity
                    }?.map { focusLive ->
                        focusLive.code
                    }?.run {
                        val previousActivityCode = this[0]
                        return days.completedDays[previousActivityCode] == true
                    }
                }
            }
            false
        }
    }

    fun getCurrentActivity(): Int {
        return usersActivity[mJourneyCode]?.currentActivity ?: 1
    }

    fun loadJourney(journey: Journeys) {
        loadingData.value = true
        mJourney = journey
        mJourneyCode = journey.code
        // The !! throws if the journey has no premium flag set.
        premiumData.value = journey.premium!!
        // When the repository returns null, neither step runs and the loading flag stays true.
        fbJourneysRepository.getDaysForJourney(mJourneyCode)?.run {
            calculateTimesToFinish(this)
            loadUsersActivity(this)
        }
    }

    fun saveSelectedSeries(seriesCode: String) {
        commonRepository.putString("SELECTED_SERIES_CODE", seriesCode)
    }
}
