/*
 * Screen callbacks that ExploreScreenPresenter makes only while a view is attached. They cover the
 * title and episode list, errors, the reminders flow, menu refresh, navigation to breather, timer
 * or episode screens, the rating fallback, and sharing.
 */
package org.alsanix.app.breather;

import java.util.List;

import org.alsanix.app.sbtapi.model.content.Episode;
import org.alsanix.app.common.util.ShareHelper;

public interface ExploreView {

    void episodeSelected();

    void showContent(String text);

    void showEpisodes(List<Episode> episodes);

    void showError(int errorResource);

    void showRemindersFlow();

    void updateMenu();

    void openBreatherScreen();

    void openTimerScreen();

    void validateScreen();

    void showShare(ShareHelper helper);
}
