/*
 * Closed set of actions the series list screen reacts to: open a journey, show a collaborator, or
 * open the power-up screen.
 */
package org.alsanix.app.view.fragment.journeys

import org.alsanix.app.model.journey.Journeys

sealed class SeriesListAction {
    data class StartAction(val journey: Journeys) : SeriesListAction()
    data class Presenter(val collaborator: Journeys.Collaborator) : SeriesListAction()
    object PowerUpUpsell : SeriesListAction()
    class PowerUpAction protected constructor() : SeriesListAction()
}
