/*
 * Parses a one-entry modal map with the app's Gson setup and stores it. It then reads the map back
 * through a new ModularModalCache instance and checks the content id and the displays-once flag.
 * Finally it checks that remove leaves nothing stored.
 */
package org.alsanix.app.journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.alsanix.app.api.GsonFactory;
import org.alsanix.app.api.entity.remote.ModalContent;
import org.alsanix.app.api.entity.remote.ModalContentMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ModularModalCacheTest {

    @Test
    public void theUsersModalsSurviveARoundTrip() {
        // as SbtApi.getModularModals reads them
        ModalContentMap modals = GsonFactory.createGson(false, false).fromJson(
                "{\"seven-day-trial\": {\"contentId\": \"c-17\", \"displaysOnce\": true}}", ModalContentMap.class);
        new ModularModalCache(RuntimeEnvironment.getApplication()).store(modals);

        ModularModalCache cache = new ModularModalCache(RuntimeEnvironment.getApplication());
        assertTrue(cache.exists());
        ModalContent modal = cache.load().getValues().get("seven-day-trial");
        assertEquals("c-17", modal.getContentId());
        assertTrue(modal.isDisplaysOnce());

        // remove is given the same map that was stored; afterwards exists must report false.
        cache.remove(modals);
        assertFalse(cache.exists());
    }
}
