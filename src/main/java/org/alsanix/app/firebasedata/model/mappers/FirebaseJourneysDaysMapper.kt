/*
 * Builds a domain JourneyDays from a Firebase day. Each item is handed to the injected
 * FirebaseItemMapper, and the other fields are copied by position.
 */
package org.alsanix.app.firebasedata.model.mappers

import org.alsanix.app.firebasedata.model.FirebaseJourneysDays
import org.alsanix.app.model.journey.JourneyDays
import org.alsanix.app.model.journey.JourneyDays.JourneyItem

class FirebaseJourneysDaysMapper(private val firebaseItemMapper: FirebaseItemMapper) :
    FirebaseMapper<FirebaseJourneysDays, JourneyDays> {

    private fun mapItems(firebaseJourneysDays: FirebaseJourneysDays): ArrayList<JourneyItem> {
        val listOfJourneyItem: ArrayList<JourneyItem> = arrayListOf()
        // Any exception while reading or mapping items is printed and then swallowed. In that case
        // the returned list holds only the items mapped before the failure, which may be none.
        try {
            firebaseJourneysDays.getJourneysDaysItems().forEach {
                listOfJourneyItem.add(
                    firebaseItemMapper.mapToDomain(it)
                )
            }
        } catch (e: Throwable) {
            println(e.message.toString())
        }

        return listOfJourneyItem
    }

    override fun mapToDomain(apiEntity: FirebaseJourneysDays): JourneyDays {
        return JourneyDays(
            apiEntity.id,
            apiEntity.code,
            apiEntity.description,
            mapItems(apiEntity),
            apiEntity.legTitle,
            apiEntity.part1Goodbye,
            apiEntity.part2Goodbye,
            apiEntity.part3Goodbye,
            apiEntity.position,
            apiEntity.title
        )
    }
}
