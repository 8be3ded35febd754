/*
 * Declares what an episode list screen must show: episodes, a selected episode id, loading state,
 * completion and a title.
 */
package org.alsanix.app.timer;

import java.util.List;

import org.alsanix.app.sbtapi.model.content.Episode;

public interface EpisodeListView {
    void showEpisodes(List<Episode> episodes);
    void episodeSelected(String episodeId);
    void showLoading();
    void hideLoading();

    void loadFinished();

    void showTitle(String title);
}
