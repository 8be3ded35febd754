/*
 * Reuses JournalTest's per-test server and its openJournal path but records no purchase, so the
 * journal opens on the upgrade fragment; tapping Upgrade must start the paywall activity for a
 * result.
 */
package org.alsanix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.alsanix.app.view.activity.journal.JournalActivity;
import org.alsanix.app.view.activity.power_up.PowerUpActivity;
import org.alsanix.app.view.fragment.journal.JournalUpgradeFragment;
import org.junit.Test;

/** The personal journal for a free user: the upgrade screen, whose Upgrade opens the paywall. */
public class JournalUpgradeTest extends JournalTest {
    @Test
    @Override
    public void journal() {
        JournalActivity journal = openJournal();
        idle(10);
        assertTrue(shown(journal) instanceof JournalUpgradeFragment);
        journal.findViewById(R.id.rbtn_journal_upgrade_button).performClick();
        // The paywall is started for a result, so it is read from the for-result queue rather than
        // with getNextStartedActivity.
        assertEquals(PowerUpActivity.class.getName(),
                shadowOf(journal).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
