package org.alsanix.app.timer;

import java.util.List;

import org.alsanix.app.sbtapi.model.content.Episode;

/**
 * The view definition for the explore list of episodes that needs to be displayed by any
 * implementations.
 */
public interface ExploreView
{
    /**
     * ExploreListPresenter passes this list already sorted by episode name.
     */
    void showEpisodes(List<Episode> episodes);
    void openDetailScreen();
    void openBreatherScreen();
    void openTimerScreen();
}
