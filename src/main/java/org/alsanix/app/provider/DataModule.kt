/*
 * Factory functions for Firebase data mappers and launch tracking. The journeys days mapper is
 * built from an item mapper and the journeys mapper from an image mapper, both supplied by the
 * caller, so the caller decides whether those dependencies are shared. Every call creates new
 * objects with no caching.
 */
package org.alsanix.app.provider

import android.content.Context

import org.alsanix.app.common.RemoteConfigPrefs
import org.alsanix.app.common.util.FirebaseDataSource
import org.alsanix.app.deeplink.AppLaunchTracker
import org.alsanix.app.firebasedata.model.mappers.FirebaseImageMapper
import org.alsanix.app.firebasedata.model.mappers.FirebaseItemMapper
import org.alsanix.app.firebasedata.model.mappers.FirebaseJourneysActivityMapper
import org.alsanix.app.firebasedata.model.mappers.FirebaseJourneysDaysMapper
import org.alsanix.app.firebasedata.model.mappers.FirebaseJourneysMapper
import org.alsanix.app.journal.PremiumCache

object DataModule {
    fun provideFirebaseItemMapper(): FirebaseItemMapper = FirebaseItemMapper()
    fun provideFirebaseImageMapper(): FirebaseImageMapper = FirebaseImageMapper()
    fun provideFirebaseJourneysDaysMapper(mapper: FirebaseItemMapper): FirebaseJourneysDaysMapper =
        FirebaseJourneysDaysMapper(mapper)

    /**
     * The return type is inferred as FirebaseJourneysMapper.
     */
    fun provideFirebaseJourneysMapper(imageMapper: FirebaseImageMapper) =
        FirebaseJourneysMapper(imageMapper)

    fun provideFirebaseJourneysActivityMapper(): FirebaseJourneysActivityMapper =
        FirebaseJourneysActivityMapper()

    fun provideRemoteConfigHelper(context: Context): FirebaseDataSource =
        FirebaseDataSource(context)

    fun provideStoredRemoteConfig(context: Context): RemoteConfigPrefs =
        RemoteConfigPrefs(context)

    /**
     * Returns an AppLaunchTracker built from the given context, data source and stored config,
     * plus a PremiumCache made here from the same context instead of one supplied by the caller.
     */
    fun provideRemoteConfigRepository(
        context: Context,
        remoteConfigHelper: FirebaseDataSource,
        storedRemoteConfig: RemoteConfigPrefs
    ): AppLaunchTracker =
        AppLaunchTracker(context, remoteConfigHelper, storedRemoteConfig, PremiumCache(context))
}
