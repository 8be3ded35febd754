/*
 * Shows a journey's days in a RecyclerView, one row per day, each with a completion mark, a
 * duration line, an arrow or lock icon and an optional up-next label. setJourneyData must run
 * first: it copies the days and the activity map, puts this journey's activity into the companion,
 * finds the current day and refreshes the list. onBindViewHolder then works out each row's
 * completion, up-next text and access flags and hands them to JourneyDayViewHolder.bind. bind asks
 * the companion's isDayUnlocked for the lock state. The companion's fields are shared by every
 * adapter instance and by any other caller of isDayUnlocked.
 */
package org.alsanix.app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.alsanix.app.R
import org.alsanix.app.common.util.AnalyticsTracker
import org.alsanix.app.common.util.DeepLinks
import org.alsanix.app.databinding.ViewTocItemBinding
import org.alsanix.app.journal.CommonPreferences
import org.alsanix.app.model.journey.JourneyActivity
import org.alsanix.app.model.journey.JourneyDays
import org.alsanix.app.model.journey.Journeys
import org.alsanix.app.view.activity.journeys_toc.ItemClickListener
import org.alsanix.app.view.activity.power_up.PowerUpActivity

class JourneyDayAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val journeyDays = mutableListOf<JourneyDays>()
    /**
     * Holds the day whose code equals the activity's currentDayCode; while it is null, no row gets
     * an up-next label.
     */
    private var currentDay: JourneyDays? = null
    private var userActivityMap = hashMapOf<String, JourneyActivity>()
    /**
     * Reading this before setJourneyData throws, but until then the day list is empty, so no row
     * is bound.
     */
    private lateinit var journey : Journeys
    private var isSubscribed = false
    private var isPremiumJourney = false
    /**
     * Must be set before any row is bound, because onBindViewHolder unwraps it with !!.
     */
    var clickListener: ItemClickListener? = null

    /**
     * Returns null instead of throwing for an out-of-range position.
     */
    fun getJourneyDay(position: Int): JourneyDays? = journeyDays.getOrNull(position)

    private fun updateCurrentDay() {
        // With no activity or no currentDayCode, currentDay keeps its previous value.
        userActivity?.currentDayCode?.let { code ->
            currentDay = journeyDays.find {
                it.code == code
            }
        }
    }

    private fun isDayCompleted(journeyDayCode: String?): Boolean {
        var completed = false
        journeyDayCode?.let {
            // The journey code is the text before the first hyphen, e.g. "walk-3" gives "walk"; a
            // code without a hyphen makes indexOf return -1 and substring throw.
            val journeyCode = journeyDayCode.substring(0, journeyDayCode.indexOf("-"))
            // A day counts as done when the whole journey is completed or its completedDays entry
            // is true; a null code, a missing activity or a missing entry gives false.
            userActivityMap[journeyCode]?.let { activity ->
                completed = activity.completed || activity.completedDays[journeyDayCode] == true
            }
        }
        return completed
    }

    private fun getUpNextText(day: JourneyDays): String {
        // The label appears only on non-freeform journeys whose activity is unfinished and whose
        // current day is known.
        if (!journey.freeForm &&
            userActivity != null &&
            userActivity?.completed == false &&
            currentDay != null
        ) {
            // Example: a current day at position 3 gives nextDay 2, so only the row at position 2
            // gets text, reading "UP NEXT: DAY 3".
            val nextDay = currentDay!!.position - 1
            return when (day.position.toInt()) {
                nextDay.toInt() -> {
                    // A matching position equal to or beyond the item count gets no label.
                    if (day.position.toInt() < itemCount) {
                        "UP NEXT: DAY ${nextDay + 1}"
                    } else {
                        ""
                    }
                }
                else -> {
                    ""
                }
            }
        } else {
            return ""
        }
    }

    fun setJourneyData(
        journey: Journeys,
        listOfJourneyDays: List<JourneyDays>,
        userActivityMap: HashMap<String, JourneyActivity>,
        isSubscribed: Boolean
    ) {
        this.journey = journey
        this.isSubscribed = isSubscribed
        // A journey whose premium flag is null is treated as premium.
        this.isPremiumJourney = journey.premium ?: true
        this.journeyDays.clear()
        this.journeyDays.addAll(listOfJourneyDays)

        this.userActivityMap.clear()
        this.userActivityMap.putAll(userActivityMap)
        // When the map has no entry for this journey, the shared userActivity keeps whatever value
        // it held before.
        if (this.userActivityMap.containsKey(journey.code)) {
            userActivity = this.userActivityMap[journey.code]
        }
        // Runs after userActivity is set, because it looks up that activity's currentDayCode among
        // the days just copied.
        updateCurrentDay()
        // Rebinds every row, since the days, the activity and the flags may all have changed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = journeyDays.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on onCreateViewHolder, which only ever creates JourneyDayViewHolder.
        val item = journeyDays[position]
        (holder as JourneyDayViewHolder).bind(
            clickListener!!,
            journey.journeysType,
            item,
            position + 1, // Day number (1st day, 2nd day etc...)
            isDayCompleted(item.code),
            getUpNextText(item),
            isSubscribed,
            isPremiumJourney,
            journey.freeForm
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The companion's dataStore is replaced with a new CommonPreferences each time a holder is
        // created.
        dataStore = CommonPreferences(parent.context)

        val binding = ViewTocItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return JourneyDayViewHolder(binding)
    }

    /**
     * Named companion, so the unlock rule can be called without an adapter; its fields are static
     * and shared process-wide.
     */
    companion object JourneyDayUnlockChecker {
        var userActivity: JourneyActivity? = null
        var dataStore: CommonPreferences? = null

        /**
         * With no activity, position 1 is unlocked and later positions are locked. With an
         * activity, a day is unlocked when it is the current day and currentActivity equals its
         * position. Otherwise the result reduces to: its code is in completedDays, or it sits at
         * position 1. A null completedDays leaves it unlocked. Example: completedDays holds d-1
         * and d-2, and d-3 at position 3 is not current, so d-3 is locked.
         */
        fun isDayUnlocked(journeysDay : JourneyDays) : Boolean {
            if(userActivity == null && journeysDay.position.toInt() == 1) {
                // Inits when first login for that journey
                return true
            } else if(userActivity == null && journeysDay.position.toInt() > 1){
                // Cannot unlock journey as no user activities
                return false
            }
            var unlocked = true
            userActivity?.let {
                it.completedDays?.let { completedDays ->
                    val firstDayUnlocked = completedDays.containsKey(journeysDay.code)
                    if (it.currentDayCode == journeysDay.code && it.currentActivity == journeysDay.position.toInt()) {
                        return true
                    }
                    unlocked = if (!firstDayUnlocked && journeysDay.position.toInt() == 1) {
                        true
                    } else if (!firstDayUnlocked && journeysDay.position.toInt() > 1) {
                        false
                    } else {
                        firstDayUnlocked
                    }
                }
            }
            return unlocked
        }
    }

    class JourneyDayViewHolder(
        private val binding: ViewTocItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            clickListener: ItemClickListener,
            journeysType: Journeys.JourneysType,
            journeysDay: JourneyDays,
            dayNumber: Int,
            isCompleted: Boolean,
            upNextDayText: String,
            isSubscribed : Boolean,
            isPremiumJourney: Boolean,
            isFreeForm : Boolean
        ) {
            // bindingAdapterPosition is read at click time, so the click reports the row's current
            // position.
            binding.rootLayout.setOnClickListener {
                clickListener.onItemClick(bindingAdapterPosition, it)
            }

            binding.dayCaption.text = journeysDay.title
            binding.dayDescription.text = journeysDay.description
            // The time is truncated to whole minutes, e.g. 12.7 shows "12 mins"; dayNumber is the
            // 1-based row index, not the day's position field.
            binding.dayDuration.text = "Day $dayNumber • ${journeysDay.getTimeToFinish()?.toDouble()?.toInt()} mins"

            if (isCompleted) {
                binding.completedImage.visibility = View.VISIBLE
                binding.inCompletedImage.visibility = View.GONE
            } else {
                binding.completedImage.visibility = View.GONE
                binding.inCompletedImage.visibility = View.VISIBLE
            }

            // Content Availability is Dependent on
            // (A) Subscription Status and (B) Premium of Journey (Premium or Non-Premium)
            if(isSubscribed){
                // User is Subscribed
                if(isFreeForm || journeysType == Journeys.JourneysType.ESSENTIALS){
                    // Freeform and Essentials Available
                    binding.contentIcon.setImageResource(R.drawable.ic_arrow_right_24)
                } else {
                    // Guided Journeys
                   if (isFreeForm && !isPremiumJourney) {
                       // Non-Premium Journey
                       binding.contentIcon.setImageResource(R.drawable.ic_arrow_right_24)
                        } else {
                       // For a subscribed user on a guided journey that is not Essentials, the
                       // icon follows the shared unlock rule.
                       if (isDayUnlocked(journeysDay)) {
                           binding.contentIcon.setImageResource(R.drawable.ic_arrow_right_24)
                       } else {
                           binding.contentIcon.setImageResource(R.drawable.ic_content_lock_dark)
                       }
                   }
                }
            } else if(isPremiumJourney) {
                // User is Not Subscribed and Journey is Premium
                itemView.setOnClickListener {
                    // isSubscribed is false on this branch, so tier is "Free".
                    val tier = if(isSubscribed) "Premium" else "Free"
                    val clickableElement = "Viewed Upgrade to Premium"
                    AnalyticsTracker.getInstance().logTabSourceEvent(
                        journeysDay.title,
                        "",
                        clickableElement,
                        tier
                    )
                    // After logging the event, tapping the item view opens PowerUpActivity.
                    DeepLinks.startActivity(
                        it.context, PowerUpActivity::class.java,
                        true, false, null
                    )
                }
                // On this branch every day shows the lock, whatever its unlock state.
                binding.contentIcon.setImageResource(R.drawable.ic_content_lock_dark)
            } else if(isFreeForm) {
                // User is Not Subscribed and Journey is NOT Premium and is Freeform
                binding.contentIcon.setImageResource(R.drawable.ic_arrow_right_24)
            } else {
                // User is Not Subscribed and Journey is NOT Premium and is NOT Freeform
                if (isDayUnlocked(journeysDay)) {
                    binding.contentIcon.setImageResource(R.drawable.ic_arrow_right_24)
                } else {
                    binding.contentIcon.setImageResource(R.drawable.ic_content_lock_dark)
                }
            }

            // Visibility is set on every bind, because holders are reused and may still show a
            // previous row's label.
            if (upNextDayText.isNotEmpty()) {
                binding.buttonUpNext.text = upNextDayText
                binding.buttonUpNext.visibility = View.VISIBLE
            } else {
                binding.buttonUpNext.visibility = View.GONE
            }
        }
    }
}
