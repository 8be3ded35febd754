/*
 * Drives JournalRepository against a local MockWebServer whose address is passed through a system
 * property. A user id and access token are stored first in the caches the repository reads. The
 * three queued responses answer the list call, the create call and the delete call in that order,
 * so the repository's requests must arrive in that order. Listing is checked for dropping deleted
 * entries and sorting newest first. Saving and deleting are checked through their callbacks and
 * through the method, path and body the server records.
 */
package org.alsanix.app.journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Date;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.alsanix.app.api.ApiClientFactory;
import org.alsanix.app.api.GsonFactory;
import org.alsanix.app.journal.model.JournalEntry;
import org.alsanix.app.sbtapi.model.device.DeviceSessionResponse;
import org.alsanix.app.sbtapi.model.oauth.OauthTokenResponse;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JournalRepositoryTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        // Clears the server address so it does not carry over into other tests running in the same
        // JVM.
        System.clearProperty("alsanix.server");
        server.shutdown();
    }

    /**
     * Builds one resource object for a journal entry owned by user 7; the content is concatenated
     * as is, so callers pass plain words only.
     */
    private static String item(String id, boolean deleted, String createdAt, String content) {
        return "{\"id\": \"" + id + "\", \"type\": \"logged-journal-entries\", \"attributes\": {\"user-id\": 7, \"was-deleted\": "
                + deleted + ", \"created-at-local\": \"" + createdAt + "\", \"content\": \"" + content + "\", \"prompt\": \"\"}}";
    }

    @Test
    public void listsTheEntriesLeftNewestFirstAndSendsChanges() throws Exception {
        // Of the three listed entries, b is marked deleted, so only a and c should come back, with
        // c first because its created-at is later.
        server.enqueue(new MockResponse().setBody("{\"data\": [" + item("a", false, "2026-12-01T08:00:00Z", "older") + ", "
                + item("b", true, "2026-12-05T08:00:00Z", "gone") + ", " + item("c", false, "2026-12-09T08:00:00Z", "newer") + "]}"));
        server.enqueue(new MockResponse().setBody("{\"data\": " + item("d", false, "2026-12-10T08:00:00Z", "today") + "}"));
        // A 204 answers the delete with an empty body.
        server.enqueue(new MockResponse().setResponseCode(204));
        server.start();
        System.setProperty("alsanix.server", server.url("/").toString());

        Context context = RuntimeEnvironment.getApplication();
        // The repository takes the user id 7 in the request paths from this stored session.
        new DeviceSessionCache(context).store(GsonFactory.createGson(false, false)
                .fromJson("{\"data\": {\"attributes\": {\"user-id\": 7}}}", DeviceSessionResponse.class));
        OauthTokenResponse token = new OauthTokenResponse();
        token.setAccessToken("access");
        new OauthTokenCache(context).store(token);
        JournalRepository repository = new JournalRepository(new OauthTokenCache(context), new DeviceSessionCache(context),
                new ApiClientFactory(null));

        List<JournalEntry> entries = repository.getJournals().blockingGet();
        assertEquals(2, entries.size());
        assertEquals("newer", entries.get(0).getContent());
        assertEquals("older", entries.get(1).getContent());
        RecordedRequest list = server.takeRequest();
        assertEquals("/api/users/7/logged_journal_entries", list.getPath());
        assertEquals("Bearer access", list.getHeader("Authorization"));

        BlockingQueue<Boolean> results = new LinkedBlockingQueue<>();
        // The callback receives whether the save succeeded; results collects both callbacks, so
        // the test thread can wait up to ten seconds for each one.
        repository.save(new JournalEntry("d", new Date(), "today", ""), saved -> {
            results.add(saved);
            return Unit.INSTANCE;
        });
        assertTrue(results.poll(10, TimeUnit.SECONDS));
        RecordedRequest create = server.takeRequest();
        assertEquals("POST", create.getMethod());
        assertTrue(create.getBody().readUtf8().contains("\"logged_journal_entry\":{\"id\":\"d\""));

        // After sorting, entries.get(0) is entry c, so the DELETE path must end in c.
        repository.delete(entries.get(0), deleted -> {
            results.add(deleted);
            return Unit.INSTANCE;
        });
        assertTrue(results.poll(10, TimeUnit.SECONDS));
        RecordedRequest delete = server.takeRequest();
        assertEquals("DELETE", delete.getMethod());
        assertEquals("/api/users/7/logged_journal_entries/c", delete.getPath());
    }
}
