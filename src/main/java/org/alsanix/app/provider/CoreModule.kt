/*
 * Factory functions for shared local objects: a disposable container, caches, preferences and an
 * analytics tracker. Every call builds a new instance, so nothing here is shared between callers.
 * The functions that take a context pass it straight into the constructor.
 */
package org.alsanix.app.provider

import android.content.Context

import io.reactivex.disposables.CompositeDisposable

import org.alsanix.app.analytics.AnalyticsTracker
import org.alsanix.app.journal.CommonPreferences
import org.alsanix.app.journal.ContentListCache
import org.alsanix.app.journal.FavoriteCache
import org.alsanix.app.journal.PremiumCache

object CoreModule {
    /**
     * Nothing else keeps this container, so the caller owns it and its disposal.
     */
    fun provideCompositeDisposable(): CompositeDisposable = CompositeDisposable()

    fun provideStorage(context: Context): ContentListCache = ContentListCache(context)
    /**
     * The return type, not the function name, shows what is built.
     */
    fun provideDatabase(context: Context): CommonPreferences = CommonPreferences(context)
    fun provideCacheStore(): AnalyticsTracker = AnalyticsTracker()
    fun provideApiPreferences(context: Context): FavoriteCache = FavoriteCache(context)
    fun provideLocalConfigStore(context: Context): PremiumCache = PremiumCache(context)
}
