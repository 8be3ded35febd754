/*
 * Drives the journal end to end under Robolectric against a local BackendServer, whose address
 * each test hands to the app through the alsanix.server system property. openJournal walks from
 * the launcher's splash screen to the main screen and on to the journal. write, shown and menu act
 * on whichever fragment fills the content layout. entries reads the server's copy through the
 * app's own repository, so each UI step is checked against stored data. The single test records a
 * subscription purchase, then creates, edits and deletes one entry, relaunching the journal from
 * the intent that each save or delete starts.
 */
package org.alsanix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.util.List;

import org.alsanix.app.api.ApiClientFactory;
import org.alsanix.app.journal.DeviceSessionCache;
import org.alsanix.app.journal.JournalRepository;
import org.alsanix.app.journal.OauthTokenCache;
import org.alsanix.app.journal.model.JournalEntry;
import org.alsanix.app.view.activity.MainActivity;
import org.alsanix.app.view.activity.journal.JournalActivity;
import org.alsanix.app.view.fragment.journal.JournalDetailsFragment;
import org.alsanix.app.view.fragment.journal.JournalEntryFragment;
import org.alsanix.app.view.fragment.journal.JournalListFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The personal journal: a subscriber writes, edits and deletes an entry, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class JournalTest {
    /**
     * The Robolectric application, used both for the launcher lookup and by the app's caches built
     * in entries.
     */
    final Application app = RuntimeEnvironment.getApplication();
    BackendServer server;

    @Before
    public void startServer() {
        // Started before every test and stopped after it, so each test has a server of its own;
        // the property is set before openJournal launches the app.
        server = BackendServer.start();
        System.setProperty("alsanix.server", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the property keeps the address of a stopped server from reaching a later test
        // class.
        System.clearProperty("alsanix.server");
    }

    /** Starts the app to its main screen, then opens the journal from the Progress tab's menu. */
    JournalActivity openJournal() {
        // The launcher intent opens the splash screen; running the splash yields the intent it
        // starts, which is launched as the main screen.
        MainActivity main = (MainActivity) StartDriver.launch(StartDriver.run(
                StartDriver.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()))));
        ((BottomNavigationView) main.findViewById(R.id.main_navigation_view)).setSelectedItemId(R.id.navigation_progress);
        // Ten steps of 100 ms give the Progress tab one second of main-looper time to load before
        // its menu is used.
        idle(10);
        shadowOf(main).clickMenuItem(R.id.menu_journal);
        // Clicking the menu item only records the started intent on the main screen's shadow; the
        // journal exists once that intent is launched.
        return (JournalActivity) StartDriver.launch(shadowOf(main).getNextStartedActivity());
    }

    static void idle(int steps) {
        // Advances the main looper in 100 ms steps, so idle(2) lets 200 ms of posted work and
        // delays run.
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static Fragment shown(JournalActivity journal) {
        // Assertions use the fragment in the content layout to tell the list, entry, details and
        // upgrade screens apart.
        return journal.getSupportFragmentManager().findFragmentById(R.id.content_layout);
    }

    static Menu menu(JournalActivity journal) {
        return ((Toolbar) journal.findViewById(R.id.toolbar)).getMenu();
    }

    /** Types the text into the entry screen and saves it from its menu; the intent it starts, if any. */
    static Intent write(JournalActivity journal, String text) {
        // The entry text field is taken to be the second child of the entry fragment's root view.
        EditText content = (EditText) ((ViewGroup) shown(journal).getView()).getChildAt(1);
        content.setText(text);
        menu(journal).performIdentifierAction(R.id.menu_save, 0);
        // Returns null when saving starts nothing, as with blank text.
        return StartDriver.run(journal);
    }

    /** The entries the server holds for the user, read as the app reads them. */
    List<JournalEntry> entries() {
        // Builds a repository from the token and session the app stored during start-up, and waits
        // on blockingGet for the server's answer.
        return new JournalRepository(new OauthTokenCache(app), new DeviceSessionCache(app), new ApiClientFactory(null))
                .getJournals().blockingGet();
    }

    @Test
    public void journal() {
        // Without this purchase the journal shows the upgrade screen instead, as
        // JournalUpgradeTest checks.
        BillingClient.recordPurchaseForTest(app, "sbt_all_ages_yearly_subscription");
        JournalActivity journal = openJournal();
        idle(10);
        assertTrue(shown(journal) instanceof JournalListFragment);

        // the list's own New entry button (the empty journal's intro above it carries the same id)
        ((ViewGroup) shown(journal).getView()).getChildAt(2).performClick();
        idle(2);
        assertTrue(shown(journal) instanceof JournalEntryFragment);
        // an empty entry: Save stays disabled and nothing is sent
        assertNull(write(journal, "   "));
        assertFalse(menu(journal).findItem(R.id.menu_save).isEnabled());
        assertEquals(0, entries().size());

        // Saving starts a new journal screen; the variable is replaced so later lookups act on the
        // screen now in front.
        journal = (JournalActivity) StartDriver.launch(write(journal, "A quiet morning"));
        assertEquals(1, entries().size());
        idle(10);
        RecyclerView list = journal.findViewById(R.id.recycler_view);
        // With one entry the adapter holds two items and the entry sits at position 1, which the
        // clicks below rely on.
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(2);
        assertTrue(shown(journal) instanceof JournalDetailsFragment);
        menu(journal).performIdentifierAction(R.id.menu_edit, 0);
        idle(2);
        assertTrue(shown(journal) instanceof JournalEntryFragment);
        // Saving an edit updates the existing entry rather than adding one, so the server still
        // has a single entry at index 0.
        journal = (JournalActivity) StartDriver.launch(write(journal, "A quiet morning, then rain"));
        assertEquals("A quiet morning, then rain", entries().get(0).getContent());

        idle(10);
        list = journal.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(2);
        // Delete asks for confirmation in a dialog; only its positive button removes the entry.
        journal.findViewById(R.id.deleteEntryButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The confirmed delete starts another journal screen, which is launched so its start-up
        // work runs before the server is checked.
        StartDriver.launch(StartDriver.run(journal));
        assertEquals(0, entries().size());
    }
}
