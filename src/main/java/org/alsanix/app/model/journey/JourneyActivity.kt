/*
 * Records a user's progress through a journey, stored via Firebase Realtime Database: per-day
 * completion flags, an overall completed flag, the current activity index, the current day code
 * and the last active time.
 */
package org.alsanix.app.model.journey

import com.google.firebase.database.Exclude
import com.google.firebase.database.IgnoreExtraProperties
import org.alsanix.app.common.DateUtils

/**
 * Every parameter has a default, so Kotlin generates the no-argument constructor Firebase needs to
 * deserialize. Unknown stored keys are ignored.
 */
@IgnoreExtraProperties
data class JourneyActivity(
    var completedDays: MutableMap<String, Boolean> = mutableMapOf(),
    var completed: Boolean = false,
    var currentActivity: Int? = 0,
    var currentDayCode: String? = "",
    var lastActiveDate: String? = null
) {

    /**
     * Exclude stops Firebase from treating toMap as a property. lastActiveDate is taken from
     * DateUtils.nowIsoWithOffset() at call time, not from this object's field.
     */
    @Exclude
    fun toMap(): Map<String, Any?> {
        return mapOf(
            "completed" to completed,
            "completedDays" to completedDays,
            "currentActivity" to currentActivity,
            "currentDayCode" to currentDayCode,
            "lastActiveDate" to DateUtils.nowIsoWithOffset()
        )
    }

    override fun toString(): String {
        return "JourneysActivity(completedDays=$completedDays, completed=$completed, currentActivity=$currentActivity, currentDayCode=$currentDayCode, lastActiveDate=$lastActiveDate)"
    }
}
