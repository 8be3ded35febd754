/*
 * Holds journey progress with defaults for every field, so an instance can be built when a field
 * is missing.
 */
package org.alsanix.app.firebasedata.model

data class FirebaseJourneysActivity(
    val completed: Boolean = false,
    var completedDays: MutableMap<String, Boolean> = mutableMapOf(),
    val currentActivity: Int? = 0,
    val currentDayCode: String? = "",
    val lastActiveDate: String? = null
)
