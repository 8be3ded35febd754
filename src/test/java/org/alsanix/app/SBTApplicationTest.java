/*
 * Checks that starting the application under Robolectric wires it up: the helper is injected, the
 * content and user-data jobs are scheduled, a connectivity receiver is registered, and the content
 * manager holds as many episodes and presenters as the sample JSON file lists, plus one of its
 * variations by id.
 */
package org.alsanix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evernote.android.job.JobManager;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.alsanix.app.common.receiver.ConnectivityReceiver;
import org.alsanix.app.content.ContentManager;
import org.alsanix.app.content.ContentManagerHolder;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: SBTApplication, its graph, and the catalogue from the Firebase stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SBTApplicationTest {

    @Test
    public void startsAndContentManagerHoldsTheSampleCatalogue() throws Exception {
        SBTApplication app = (SBTApplication) RuntimeEnvironment.getApplication();
        // Runs the tasks queued on the main looper during startup before any check reads their
        // effects.
        shadowOf(Looper.getMainLooper()).idle();

        // the graph injected the application, the jobs are scheduled and the receiver registered
        assertNotNull(app.applicationHelper);
        // Requests are found by tag, so an empty set means nothing was scheduled under that name.
        assertFalse(JobManager.instance().getAllJobRequestsForTag("ContentJob").isEmpty());
        assertFalse(JobManager.instance().getAllJobRequestsForTag("UserDataJob").isEmpty());
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(r -> r.getBroadcastReceiver() instanceof ConnectivityReceiver));

        // Expected values come from the sample file's content object rather than fixed numbers, so
        // the test follows edits to the data.
        JSONObject sample = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/firebase.json"))))
                .getJSONObject("content");
        ContentManager content = ContentManagerHolder.contentManager;
        // Key counts are compared with list sizes: three episode keys in the sample must give
        // three episodes.
        assertEquals(sample.getJSONObject("episodes").length(), content.getEpisodes().size());
        assertEquals(sample.getJSONObject("presenters").length(), content.getPresenters().size());
        // Only the first key the iterator yields is checked, whichever variation that is.
        String variationId = sample.getJSONObject("variations").keys().next();
        assertEquals(variationId, content.getVariationById(variationId).getId());
    }
}
