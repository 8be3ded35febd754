/*
 * Turns stored journey progress into the domain JourneyActivity. The domain constructor takes
 * completedDays before completed, so this argument order differs from the Firebase class and must
 * be kept as it is.
 */
package org.alsanix.app.firebasedata.model.mappers

import org.alsanix.app.firebasedata.model.FirebaseJourneysActivity
import org.alsanix.app.model.journey.JourneyActivity

class FirebaseJourneysActivityMapper : FirebaseMapper<FirebaseJourneysActivity, JourneyActivity> {
    override fun mapToDomain(apiEntity: FirebaseJourneysActivity): JourneyActivity {
        return JourneyActivity(
            apiEntity.completedDays,
            apiEntity.completed,
            apiEntity.currentActivity,
            apiEntity.currentDayCode,
            apiEntity.lastActiveDate
        )
    }
}
