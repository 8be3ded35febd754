/*
 * Callbacks to show an episode list and to confirm a selection.
 */
package org.alsanix.app.timer;

import java.util.List;

import org.alsanix.app.sbtapi.model.content.Episode;

public interface EpisodeListView2 {

    void showEpisodes(List<Episode> episodes);

    void episodeSelected();

}
