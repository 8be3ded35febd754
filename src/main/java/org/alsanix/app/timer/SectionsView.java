package org.alsanix.app.timer;

import java.util.List;

import org.alsanix.app.sbtapi.model.content.Episode;

/**
 * The view definition for sections of the explore list that needs to be displayed by any
 * implementations.
 */
public interface SectionsView
{
    /**
     * Recent episodes come first and recommendations second, and both are delivered on the main
     * thread.
     */
    void showEpisodes(List<Episode> recentEpisodes, List<Episode> recommendedEpisodes);
    void openDetailScreen();
    void openBreatherScreen();
    void openTimerScreen();
}
