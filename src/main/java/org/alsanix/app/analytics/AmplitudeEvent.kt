/*
 * Base type for analytics events; each subclass supplies its logged name.
 */
package org.alsanix.app.analytics

abstract class AmplitudeEvent {
    abstract val eventName: String
}
