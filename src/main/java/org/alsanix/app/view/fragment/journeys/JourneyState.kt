/*
 * Three progress stages that computeJourneyState assigns to a series.
 */
package org.alsanix.app.view.fragment.journeys

enum class JourneyState {
    NotStarted, InProgress, Completed
}
