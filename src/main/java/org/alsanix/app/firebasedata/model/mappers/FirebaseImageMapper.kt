/*
 * Copies a Firebase journey image into the domain image. The aspect ratio, content type, height,
 * url and width are passed by position in that order, so the order must match the domain
 * constructor's parameters.
 */
package org.alsanix.app.firebasedata.model.mappers

import org.alsanix.app.firebasedata.model.FirebaseJourneys
import org.alsanix.app.model.journey.Journeys

class FirebaseImageMapper : FirebaseMapper<FirebaseJourneys.Image, Journeys.Image> {
    override fun mapToDomain(apiEntity: FirebaseJourneys.Image): Journeys.Image {
        return Journeys.Image(
            apiEntity.aspectRatio,
            apiEntity.contentType,
            apiEntity.height,
            apiEntity.url,
            apiEntity.width
        )
    }
}
