/*
 * Keeps one ExoPlayer SimpleCache per type string, each in its own folder under the app cache
 * directory and capped by an LRU evictor. Every method synchronizes on the object, so creating a
 * cache and storing it in the HashMap can't race. The query methods create the cache on first use.
 */
package org.alsanix.app.common

import android.content.Context
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

object VideoCacheHolder {
    private val caches = HashMap<String, SimpleCache>()

    @JvmStatic
    @Synchronized
    fun getCache(context: Context, type: String): SimpleCache? {
        // ExoPlayer allows only one SimpleCache per folder, so later calls must reuse the stored
        // instance rather than build a second one.
        if (caches.containsKey(type)) {
            return caches[type]
        }
        val contentDb = ExoDatabaseProvider(context)
        // 200 MiB per cache
        val evictor = LeastRecentlyUsedCacheEvictor(209715200)
        val cache = SimpleCache(File(context.cacheDir, type), evictor, contentDb)
        caches[type] = cache
        return cache
    }

    @JvmStatic
    @Synchronized
    fun getCacheDir(context: Context, name: String?): File {
        return File(context.cacheDir, name)
    }

    @JvmStatic
    @Synchronized
    fun hasCachedContent(context: Context, type: String) : Boolean {
        val cache = getCache(context, type)
        // Any key in the cache counts as cached content; the cache is created here if it doesn't
        // exist yet.
        return cache!!.keys.size > 0
    }

    @JvmStatic
    @Synchronized
    fun isCached(context: Context, name: String?, type: String) : Boolean {
        val cache = getCache(context, type)
        // A null name is matched against the key set like any other value.
        return cache!!.keys.contains(name)
    }
}
