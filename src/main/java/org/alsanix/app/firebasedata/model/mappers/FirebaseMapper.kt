package org.alsanix.app.firebasedata.model.mappers

/**
 * One implementation per Firebase model. Mappers compose, e.g. the days mapper delegates each
 * item.
 */
interface FirebaseMapper<E, D> {

    /**
     * Map an [E] into a [D] used by the domain layer.
     */
    fun mapToDomain(apiEntity: E): D
}
