/*
 * Immutable title and color pair; both default to empty strings.
 */
package org.alsanix.app.view.activity.journeys_day

data class ViewState(
    val title: String = "",
    val color: String = ""
)
