/*
 * Configures Firebase Remote Config and reads values for the keys declared in the bundled
 * remote_config_defaults XML. Construction sets a 12-hour minimum fetch interval and registers
 * that XML as in-app defaults; both calls are asynchronous. fetchValues takes the keys from
 * parseDefaults and starts a fetch for each one. On success it activates the values and logs them;
 * on failure it reports to Crashlytics. getStringValue reads whatever value is currently active
 * for a key.
 */
package org.alsanix.app.common.util

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.io.IOException
import java.util.concurrent.TimeUnit
import org.alsanix.app.R
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class FirebaseDataSource(private val context: Context) {

    private val tag = FirebaseDataSource::class.simpleName

    /**
     * Process-wide singleton, so the settings and defaults applied here affect every user of
     * FirebaseRemoteConfig.
     */
    private var firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    init {
        // 12 hours is 43,200 seconds.
        val interval = TimeUnit.HOURS.toSeconds(12L)
        val settings = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(interval).build()
        firebaseRemoteConfig.setConfigSettingsAsync(settings)
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    fun fetchValues() {
        // Window passed to fetch(); when the stored minimum interval is 0 seconds, it drops from
        // 3600 to 10 seconds.
        var interval = 3600L
        val settings = firebaseRemoteConfig.info.configSettings
        if (settings.minimumFetchIntervalInSeconds == 0L) {
            interval = 10L
        }
        for (key in parseDefaults().keys) {
            firebaseRemoteConfig.getString(key)
            // One fetch starts per key, so N keys start N fetches. Each listener captures its own
            // key for logging and for the failure message.
            firebaseRemoteConfig.fetch(interval)
                    .addOnCompleteListener(object : OnCompleteListener<Void?> {
                        override fun onComplete(task: Task<Void?>) {
                            if (task.isSuccessful) {
                                firebaseRemoteConfig.activate()
                                val value = firebaseRemoteConfig.getString(key)
                                Log.d("RemoteConfig", "$key - $value")
                            } else {
                                val throwable: Throwable
                                val exception = task.exception
                                // A failed Task may carry no exception, so a Throwable naming the
                                // key is built to give Crashlytics something to record.
                                throwable = exception ?: Throwable(
                                        "Failed to fetch remote config. Key: $key"
                                )
                                FirebaseCrashlytics.getInstance().recordException(throwable)
                            }
                        }
                    })
                    .addOnFailureListener(object : OnFailureListener {
                        // Runs alongside the complete listener when a fetch fails, so the failure
                        // is both recorded to Crashlytics and logged.
                        override fun onFailure(mException: Exception) {
                            val message = mException.message
                            if (message != null) {
                                Log.e(tag, message)
                            }
                        }
                    })
        }
    }

    fun parseDefaults(): Map<String, String> {
        // LinkedHashMap keeps the keys in XML order, and that is the order fetchValues walks them
        // in.
        val rawPairs: MutableMap<String, String> = LinkedHashMap()
        try {
            val xmlParser = context.resources.getXml(R.xml.remote_config_defaults)
            // Pull-parser loop: each pass handles one event and then advances with next() until
            // END_DOCUMENT.
            var eventType = xmlParser.eventType
            var key: String? = null
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    val name = xmlParser.name
                    // A key element's text is held until the next value element pairs with it,
                    // e.g. <key>a</key><value>b</value> maps a to b.
                    if ("key" == name) {
                        key = xmlParser.nextText()
                    } else if ("value" == name && key != null) {
                        rawPairs[key] = xmlParser.nextText()
                        key = null
                    }
                }
                eventType = xmlParser.next()
            }
        } catch (ioe: IOException) {
            // A read or parse error ends the loop, but the pairs collected so far are still
            // returned, possibly none.
            ioe.printStackTrace()
        } catch (xmppe: XmlPullParserException) {
            xmppe.printStackTrace()
        }
        return rawPairs
    }

    fun getStringValue(key: String): String {
        // The Java platform type may be null in Kotlin's view; the elvis below ensures this method
        // never returns null.
        val value = firebaseRemoteConfig.getString(key)
        Log.d("RemoteConfigHelper", "$key $value")
        return value ?: ""
    }

}
