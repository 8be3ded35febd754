/*
 * Checks that the check-in recommends only recently played episodes whose media is cached when the
 * server cannot be reached. The test starts the app online, marks one of two played episodes as
 * cached, removes the network, points the server setting at an unresolvable host, then runs the
 * wizard with skips and reads the recommended rows.
 */
package org.alsanix.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.android.exoplayer2.upstream.cache.ContentMetadataMutations;

import java.util.Arrays;

import org.alsanix.app.common.VideoCacheHolder;
import org.alsanix.app.common.util.EpisodeHistory;
import org.alsanix.app.content.ContentManagerHolder;
import org.alsanix.app.view.fragment.check_in.CheckInRecommendedFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The check-in offline: the recommendations server can't be reached, so the recent episodes whose media is cached are offered. */
@RunWith(RobolectricTestRunner.class)
public class CheckInOfflineTest extends CheckInDriver {

    @Test
    public void unreachableServerOffersTheRecentEpisodesWhoseMediaIsCached() throws Exception {
        startApp();
        String media = ContentManagerHolder.contentManager.getEpisodeById("ep-body-scan").getVariations().get(0).getMedia();
        // A recorded content length of 1 under the media's key makes this media count as cached;
        // ep-focus gets no entry.
        VideoCacheHolder.getCache(app, "media-cache").applyContentMetadataMutations(media,
                ContentMetadataMutations.setContentLength(new ContentMetadataMutations(), 1));
        EpisodeHistory.create(app).recordPlayed("ep-body-scan");
        EpisodeHistory.create(app).recordPlayed("ep-focus");
        // the device goes offline: no network, no name resolves
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Set only after startApp, so the app's start still reached the real server.
        System.setProperty("alsanix.server", "http://offline.invalid/");

        begin();
        click(R.id.btn_checkin_skip_button);
        // Picks the third card for both the physical and the mental state.
        rate(2, 2);
        click(R.id.btn_checkin_skip_button);

        waitFor(() -> content() instanceof CheckInRecommendedFragment && !rows().isEmpty());
        // Exactly one row: ep-focus was played but is not cached, so it is left out, and no footer
        // row is shown either.
        assertEquals(Arrays.asList("Body Scan"), rows());
    }
}
