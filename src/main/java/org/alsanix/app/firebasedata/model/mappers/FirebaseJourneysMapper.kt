/*
 * Converts a Firebase journey into the domain Journeys. The type and the button data are derived
 * from the isEssentials flag, and missing nested strings are replaced with empty strings.
 * mapToDomain calls one private helper for each field that needs work, and the image goes through
 * the injected FirebaseImageMapper.
 */
package org.alsanix.app.firebasedata.model.mappers

import org.alsanix.app.firebasedata.model.FirebaseJourneys
import org.alsanix.app.model.journey.JourneyUIData
import org.alsanix.app.model.journey.Journeys
import org.alsanix.app.model.journey.Journeys.JourneysType

class FirebaseJourneysMapper(private val firebaseImageMapper: FirebaseImageMapper) : FirebaseMapper<FirebaseJourneys, Journeys> {
    override fun mapToDomain(apiEntity: FirebaseJourneys): Journeys {
        return Journeys(
            apiEntity.code,
            parseCollaborators(apiEntity),
            parseColors(apiEntity),
            apiEntity.days,
            apiEntity.description,
            apiEntity.freeForm,
            parseImage(apiEntity),
            parseJourneysType(apiEntity),
            apiEntity.items,
            apiEntity.name,
            apiEntity.position,
            apiEntity.premium,
            parseButtonText(apiEntity)
        )
    }

    /**
     * Only the progress label depends on isEssentials. With days = 5, an essentials journey gets
     * "5 Activities", and any other journey, including one with a null flag, gets "5 Days".
     * completed is always false and the button always reads "Begin Series".
     */
    private fun parseButtonText(journeys: FirebaseJourneys): JourneyUIData {
        return journeys.let {
            if (it.isEssentials == true) {
                JourneyUIData(
                    completed = false,
                    progres = "${it.days} " + "Activities",
                    buttonText = "Begin Series"
                )
            } else {
                JourneyUIData(
                    completed = false,
                    progres = "${it.days} " + "Days",
                    buttonText = "Begin Series"
                )
            }
        }
    }

    /**
     * Keeps every key and turns each null collaborator field into an empty string. An empty map
     * gives an empty map.
     */
    private fun parseCollaborators(journeys: FirebaseJourneys): Map<String, Journeys.Collaborator> {
        val collaboratorMap = hashMapOf<String, Journeys.Collaborator>()
        journeys.collaborators.forEach { (key, value) ->
            collaboratorMap[key] = Journeys.Collaborator(
                value.contentType?: "",
                value.contentfulId?: "",
                value.description?: "",
                value.name?: ""
            )
        }
        return collaboratorMap
    }

    /**
     * Always returns a Colors object. When colors is null, every field is set to an empty string.
     */
    private fun parseColors(journeys: FirebaseJourneys): Journeys.Colors {
        return journeys.colors.let {
            Journeys.Colors(
                it?.brand?: "",
                it?.brandDark?: "",
                it?.brandLight?: "",
                it?.contentType?: "",
                it?.contentfulId?: "",
                it?.name?: ""
            )
        }
    }

    /**
     * A missing image stays null instead of being mapped.
     */
    private fun parseImage(journeys: FirebaseJourneys): Journeys.Image? {
        return journeys.image?.let {
            firebaseImageMapper.mapToDomain(it)
        }
    }

    /**
     * A null isEssentials counts as false and gives JOURNEY.
     */
    private fun parseJourneysType(journeys: FirebaseJourneys): JourneysType {
        return if (journeys.isEssentials == true) {
            JourneysType.ESSENTIALS
        } else {
            JourneysType.JOURNEY
        }
    }
}
