/*
 * Drives the app under Robolectric from its launcher screen to the Journeys tab, against a local
 * BackendServer whose URL is handed over in the "alsanix.server" system property. The test then
 * opens a series, steps a day until it can be completed, saves a journal answer, checks that the
 * delete dialog survives recreation, completes the day and opens the next one. The helpers walk
 * view trees to collect text, to find a view by type, or to reach a laid-out row. The static
 * server is set only by startOnJourneysTab and stopped in stopServer, so every test must call
 * startOnJourneysTab first.
 */
package org.alsanix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import java.util.ArrayList;
import java.util.List;

import org.alsanix.app.view.activity.journeys_day.JourneysDayActivity;
import org.alsanix.app.view.activity.journeys_journal.JourneysJournalActivity;
import org.alsanix.app.view.activity.journeys_toc.JourneysTOCActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job: Journeys, from the tab to the table of contents, through a day and its journal prompt to the day completed. */
@RunWith(RobolectricTestRunner.class)
public class JourneysTest {
    /**
     * Static so the static helper startOnJourneysTab can set it for stopServer to stop after the
     * test.
     */
    static BackendServer server;

    /**
     * Runs after each test; if startOnJourneysTab was never called, server is null and stop()
     * throws.
     */
    @After
    public void stopServer() {
        System.clearProperty("alsanix.server");
        server.stop();
    }

    @Test
    public void aDayIsSteppedThroughAnsweredAndCompletedAndTheNextDayUnlocks() {
        Activity main = startOnJourneysTab();
        RecyclerView series = main.findViewById(R.id.seriesRecyclerView);
        // The sample backend lists exactly two series.
        assertEquals(2, series.getAdapter().getItemCount());
        // the sample user has done day 1 of the calm series
        assertTrue(texts(seriesItem(main, "Seven Calm Days")).containsAll(List.of("1 / 3 Days Completed", "Begin Day 2")));

        ActivityController<JourneysTOCActivity> toc = openSeries(main, "Seven Calm Days");
        assertTrue(texts(toc.get().getWindow().getDecorView()).contains("UP NEXT: DAY 2"));
        ActivityController<JourneysDayActivity> dayScreen =
                Robolectric.buildActivity(JourneysDayActivity.class, openDay(toc.get(), 1)).setup();
        Activity day = dayScreen.get();

        // Up to 10 rounds, each running pending work and tapping View more if it is shown, until
        // the Complete button exists; viewMore records that at least one tap happened. If the
        // button never appears, the loop still ends and the asserts below fail.
        boolean viewMore = false;
        for (int i = 0; i < 10 && day.findViewById(R.id.completeDayButton) == null; i++) {
            StartDriver.run(day);
            View more = day.findViewById(R.id.viewMoreButton);
            if (more != null) {
                viewMore = true;
                more.performClick();
            }
        }
        assertTrue(viewMore);
        List<String> shown = texts(day.getWindow().getDecorView());
        // shown.toString() is the failure message, so a failure prints every text on screen.
        assertTrue(shown.toString(), shown.containsAll(List.of("Today we notice the breath for a few minutes. Sit comfortably and let it be as it is.",
                "Body Scan", "What did you notice in your body today?", "Complete Day 2")));
        // At least one ImageView anywhere under the decor view.
        assertNotNull(find(day.getWindow().getDecorView(), android.widget.ImageView.class));

        // the journal prompt: an answer saved to the server and listed under the prompt
        day.findViewById(R.id.newEntryButton).performClick();
        // The returned Intent is the one the tap started; its target is checked before it is
        // launched.
        Intent journalIntent = StartDriver.run(day);
        assertEquals(JourneysJournalActivity.class.getName(), journalIntent.getComponent().getClassName());
        // The day is paused while the journal is in front and resumed after it finishes, so the
        // resumed day lists the saved answer.
        dayScreen.pause();
        Activity journal = StartDriver.launch(journalIntent);
        StartDriver.run(journal);
        find(journal.getWindow().getDecorView(), EditText.class).setText("My shoulders relaxed.");
        journal.findViewById(R.id.btnSave).performClick();
        StartDriver.run(journal);
        assertTrue(journal.isFinishing());
        dayScreen.resume();
        StartDriver.run(day);
        assertTrue(texts(day.getWindow().getDecorView()).contains("My shoulders relaxed."));

        // the journal's delete question outlives the screen's recreation (a rotation)
        day.findViewById(R.id.newEntryButton).performClick();
        // Built through a controller, unlike the first journal, so it can be recreated below.
        ActivityController<JourneysJournalActivity> again =
                Robolectric.buildActivity(JourneysJournalActivity.class, StartDriver.run(day)).setup();
        dayScreen.pause();
        again.get().findViewById(R.id.btnDeleteEntry).performClick();
        StartDriver.run(again.get());
        // recreate() replaces the activity as a rotation would; the dialog is then looked up by
        // its "sbt_dialog" tag in the new instance.
        again.recreate();
        StartDriver.run(again.get());
        DialogFragment question = (DialogFragment) again.get().getSupportFragmentManager().findFragmentByTag("sbt_dialog");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.journal_confirm_delete),
                ((TextView) question.getDialog().findViewById(R.id.dialog_title)).getText().toString());
        // The journal is torn down fully before the day resumes.
        again.pause().stop().destroy();
        dayScreen.resume();
        StartDriver.run(day);

        day.findViewById(R.id.completeDayButton).performClick();
        StartDriver.run(day);
        assertTrue(day.isFinishing());

        // back on the contents, the days are listed once per return, not once per earlier visit
        toc.pause().resume();
        // One-element array, because the anonymous observer can only capture effectively final
        // locals.
        int[] listings = {0};
        toc.get().<RecyclerView>findViewById(R.id.tocListView).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                listings[0]++;
            }
        });
        StartDriver.run(toc.get());
        assertEquals(1, listings[0]);
        // Positions are 0-based: position 1 opened day 2, so position 2 is day 3, now unlocked,
        // and its Intent carries "calm-D3".
        Intent next = openDay(toc.get(), 2);
        assertNotNull(next);
        assertEquals("calm-D3", next.getStringExtra("dayCode"));
    }

    /**
     * Starts the backend and sets its URL before the launcher activity starts. The splash screen
     * is run to get the Intent for the main screen, then the Journeys navigation item is tapped.
     */
    static Activity startOnJourneysTab() {
        Application app = RuntimeEnvironment.getApplication();
        server = BackendServer.start();
        System.setProperty("alsanix.server", server.url());
        Activity splash = StartDriver.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity main = StartDriver.launch(StartDriver.run(splash));
        StartDriver.run(main);
        main.findViewById(R.id.navigation_journeys).performClick();
        StartDriver.run(main);
        return main;
    }

    static View seriesItem(Activity main, String name) {
        RecyclerView series = main.findViewById(R.id.seriesRecyclerView);
        for (int i = 0; i < series.getAdapter().getItemCount(); i++) {
            // Scrolling to each position makes the row laid out; an unbound row gives null from
            // findViewByPosition and is skipped. A row matches when one of its TextViews reads
            // exactly the name.
            series.scrollToPosition(i);
            StartDriver.run(main);
            View item = series.getLayoutManager().findViewByPosition(i);
            if (item != null && texts(item).contains(name)) return item;
        }
        throw new AssertionError(name + " not listed");
    }

    public static ActivityController<JourneysTOCActivity> openSeries(Activity main, String name) {
        seriesItem(main, name).findViewById(R.id.startButton).performClick();
        Intent intent = StartDriver.run(main);
        assertEquals(JourneysTOCActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<JourneysTOCActivity> toc = Robolectric.buildActivity(JourneysTOCActivity.class, intent).setup();
        StartDriver.run(toc.get());
        return toc;
    }

    /** Taps the day at the position in the table of contents; the screen it opens, or null. */
    public static Intent openDay(Activity toc, int position) {
        RecyclerView days = toc.findViewById(R.id.tocListView);
        // The row must already be laid out, or findViewByPosition returns null and the click
        // throws.
        days.getLayoutManager().findViewByPosition(position).performClick();
        return StartDriver.run(toc);
    }

    /**
     * Collects texts depth-first, parent before children. Buttons and EditTexts are TextView
     * subclasses, so their text is included too.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /**
     * Returns the first match in depth-first order, the view itself included, or null if none
     * matches.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
