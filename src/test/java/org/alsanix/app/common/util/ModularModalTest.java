/*
 * Starts the app against the test server and checks the modal cached for the Explore Screen
 * trigger. Selecting Explore, then another tab, then Explore again must launch the modal activity.
 * The server must then record that this user used the modal, and the modal's second button must
 * finish it. The user id is read from the device session cache first, so the server can be asked
 * about that user later.
 */
package org.alsanix.app.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.alsanix.app.R;
import org.alsanix.app.StartDriver;
import org.alsanix.app.StartedApp;
import org.alsanix.app.journal.DeviceSessionCache;
import org.alsanix.app.journal.ModularModalCache;
import org.alsanix.app.view.activity.MainActivity;
import org.alsanix.app.view.dialog.ModModActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job [R]: the server's home-screen modal opens on the second Explore visit; its usage reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class ModularModalTest extends StartedApp {

    @Test
    public void theModalOpensOnItsTriggerAndItsUsageReachesTheServer() {
        MainActivity main = startApp().get();
        long userId = new DeviceSessionCache(app).load().getData().getAttributes().getUserId();
        assertEquals("explore-premium", new ModularModalCache(app).load().getValues().get("Explore Screen").getContentId());

        BottomNavigationView navigation = main.findViewById(R.id.main_navigation_view);
        navigation.setSelectedItemId(R.id.navigation_explore);
        idle();
        navigation.setSelectedItemId(R.id.navigation_checkin);
        idle();
        // This second selection of Explore is the one the test expects to start the modal; the
        // first selection and its idle() only count as the earlier visit.
        navigation.setSelectedItemId(R.id.navigation_explore);
        Activity modal = StartDriver.launch(waitForStart(main, ModModActivity.class));
        assertTrue("Go yearly".equalsIgnoreCase(modal.<TextView>findViewById(R.id.rbtn_mod_mod_first).getText().toString()));
        // Polls until the server's record of modals used by this user holds the same content id
        // checked in the cache above.
        waitFor(() -> server.modalsUsed(userId).containsKey("explore-premium"));

        modal.findViewById(R.id.rbtn_mod_mod_second).performClick();
        assertTrue(modal.isFinishing());
    }
}
