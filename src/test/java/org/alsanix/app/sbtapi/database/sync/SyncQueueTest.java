/*
 * Runs one session and one meditation through the sync database in the order the app's callers
 * use. It inserts the session to get its guid, inserts the meditation under that guid, updates
 * both and lists what is pending. It then stores each one twice, first as in flight and then as
 * sent, and finally deletes the meditation. The test expects both pending lists to be empty once
 * each row is stored with needUpdate false and a server response id. It also expects the rows to
 * be found again by guid, so an insert with an existing guid replaces the stored row.
 */
package org.alsanix.app.sbtapi.database.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.alsanix.app.api.dao.LogSessionDao;
import org.alsanix.app.api.dao.MeditationRequestDao;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;
import org.alsanix.app.sbtapi.model.logged_sessions.LogSessionRequest;
import org.alsanix.app.sbtapi.model.logged_sessions.LoggedMeditationsAttributes;
import org.alsanix.app.sbtapi.model.logged_sessions.LoggedSession;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The queue of sessions and meditations waiting to be sent, used as BasePresenter and SyncManager use it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SyncQueueTest {

    // Room refuses the main thread, as the app's own callers run on a scheduler
    private static <T> T io(Callable<T> job) throws Exception {
        return Executors.newSingleThreadExecutor().submit(job).get();
    }

    @Test
    public void sessionAndMeditationAreQueuedUpdatedSentAndDeleted() throws Exception {
        SyncDatabase.init(RuntimeEnvironment.getApplication());
        LogSessionDao sessions = SyncDatabase.getInstance().logMeditationDao();
        MeditationRequestDao meditations = SyncDatabase.getInstance().logSessionDao();

        // BasePresenter.createSession, then createMeditation
        LogSessionRequest session = new LogSessionRequest();
        LoggedSession loggedSession = new LoggedSession();
        loggedSession.setStartedAt("2026-12-10T08:00:00");
        loggedSession.setMentalStatus(3);
        session.setUserId(7);
        session.setLoggedSession(loggedSession);
        session.setNeedUpdate(true);
        // insert returns the generated row id, which becomes the guid that the meditation points
        // at below.
        session.setGuid(io(() -> sessions.insert(session)));
        assertTrue(session.getGuid() > 0);

        LogMeditationRequest meditation = new LogMeditationRequest();
        LoggedMeditationsAttributes attributes = new LoggedMeditationsAttributes();
        attributes.setName("Calm");
        attributes.setTotalSeconds(300);
        meditation.setSessionGuid(session.getGuid());
        meditation.setMeditationsAttributes(attributes);
        // Stored first as not needing an update, then flagged once the meditation is marked
        // completed.
        meditation.setNeedUpdate(false);
        meditation.setGuid(io(() -> meditations.insert(meditation)));

        // BasePresenter.updateMeditation and updateSession: found again by guid, then updated
        attributes.setWasCompleted(true);
        meditation.setNeedUpdate(true);
        // The response id is copied from the stored row, so the update keeps whatever response id
        // that row already holds.
        meditation.setResponseId(io(() -> meditations.getRequest(meditation.getGuid())).getResponseId());
        // update returns the number of rows changed; 1 shows that the guid matched the stored row.
        assertEquals(1, (int) io(() -> meditations.update(meditation)));
        loggedSession.setEnded("2026-12-10T08:05:00");
        session.setResponseId(io(() -> sessions.findById(session.getGuid())).getResponseId());
        assertEquals(1, (int) io(() -> sessions.update(session)));

        // SyncManager.runPendingSyncs and syncMeditations: what waits to be sent
        List<LogSessionRequest> pendingSessions = io(sessions::getAll);
        assertEquals(1, pendingSessions.size());
        assertEquals(7, pendingSessions.get(0).getUserId());
        assertEquals("2026-12-10T08:05:00", pendingSessions.get(0).getLoggedSession().getEnded());
        // Looked up by the session's guid, the link set on the meditation when it was queued.
        List<LogMeditationRequest> pendingMeditations = io(() -> meditations.getRequestsForSession(session.getGuid()));
        assertEquals(1, pendingMeditations.size());
        assertTrue(pendingMeditations.get(0).getMeditationsAttributes().isWasCompleted());

        // SyncManager stores each request again while it is sent and once the server has it
        LogSessionRequest sentSession = pendingSessions.get(0);
        // The first insert with -1 stores the in-flight state; the second, with the server's id 11
        // and needUpdate false, stores the sent state under the same guid.
        sentSession.setResponseId(-1);
        io(() -> sessions.insert(sentSession));
        sentSession.setResponseId(11);
        sentSession.setNeedUpdate(false);
        io(() -> sessions.insert(sentSession));
        LogMeditationRequest sentMeditation = pendingMeditations.get(0);
        sentMeditation.setResponseId(-1);
        io(() -> meditations.insert(sentMeditation));
        sentMeditation.setResponseId(42);
        sentMeditation.setNeedUpdate(false);
        io(() -> meditations.insert(sentMeditation));

        // Both pending lists are now empty, yet each row is still found by guid with the server's
        // id, so the inserts replaced rows rather than adding new ones.
        assertTrue(io(sessions::getAll).isEmpty());
        assertTrue(io(() -> meditations.getRequestsForSession(session.getGuid())).isEmpty());
        assertEquals(11, io(() -> sessions.findById(session.getGuid())).getResponseId());
        assertEquals(42, io(() -> meditations.getRequest(meditation.getGuid())).getResponseId());

        // delete reports one row removed, after which a lookup by the same guid returns null.
        assertEquals(1, (int) io(() -> meditations.delete(sentMeditation)));
        assertNull(io(() -> meditations.getRequest(meditation.getGuid())));
    }
}
