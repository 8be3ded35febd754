/*
 * Callbacks for the explore screen. They show themes and set the picks section's three flags, and
 * show a carousel or banner in each of two areas or hide it. They also mark the start and end of
 * loading, and ExploreMainPresenterImpl drives them.
 */
package org.alsanix.app.timer;

import java.util.List;

import org.alsanix.app.sbtapi.model.content.EpisodeCategory;
import org.alsanix.app.sbtapi.model.content.ExploreBanner;
import org.alsanix.app.sbtapi.model.content.ExploreCarouselUpdate;

public interface ExploreMainView {

    void showThemes(List<EpisodeCategory> categories);

    void updateYourPicksSection(boolean hasRecent, boolean hasFavorites, boolean hasDownloadedSessions);

    void showCarouselArea1(ExploreCarouselUpdate update);

    void showCarouselArea2(ExploreCarouselUpdate update);

    void showBannerArea1(ExploreBanner banner);

    void showBannerArea2(ExploreBanner banner);

    void hideArea1();

    void hideArea2();

    void initload();

    void loadFinished(List<EpisodeCategory> category);

}
