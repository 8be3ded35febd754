/*
 * UI actions from the series list, which handleUiEvent maps to navigation actions.
 */
package org.alsanix.app.view.fragment.journeys

import org.alsanix.app.model.journey.Journeys

sealed class UiEvent {
    object Dismiss : UiEvent()
    data class ShowAuthor(val collaborator: Journeys.Collaborator) : UiEvent() {
        override fun toString(): String = "Presenter(collaborator=$collaborator)"
    }
    object Continue : UiEvent()

}
