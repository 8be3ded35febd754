/*
 * Forwards analytics events to Amplitude. Code pushes events into a shared static relay, and each
 * tracker instance subscribes when it is built. The tracker then turns each event into JSON with
 * Gson and logs it under its eventName.
 */
package org.alsanix.app.analytics

import com.amplitude.api.Amplitude
import com.google.gson.Gson
import com.jakewharton.rxrelay2.PublishRelay
import org.json.JSONObject

class AnalyticsTracker {
    companion object {
        @JvmStatic
        val analyticsRelay: PublishRelay<AmplitudeEvent> = PublishRelay.create()
        val events get() = analyticsRelay
    }

    /**
     * A PublishRelay does not replay, so events pushed before this subscription are lost.
     */
    private val disposable = analyticsRelay.subscribe { handleEvent(it) }

    private fun toJson(event: AmplitudeEvent): JSONObject {
        val gson = Gson()
        return JSONObject(gson.toJson(event))
    }

    /**
     * Only this subscription ends; the shared relay stays open.
     */
    fun dispose() {
        disposable.dispose()
    }

    fun handleEvent(event: AmplitudeEvent) {
        // eventName is also serialized into the properties.
        val eventProperties = toJson(event)
        trackEvent(event.eventName, eventProperties)
    }

    fun trackEvent(eventName: String, eventProperties: JSONObject) {
        Amplitude.getInstance().logEvent(eventName, eventProperties)
    }
}
