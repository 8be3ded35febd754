/*
 * Builds a version-1 SQLite file by hand, holding only the LocalUserData table and one row for
 * user 7. It then opens the file through LocalDatabase so the migration to the current version
 * runs. The test passes only if the old row is still readable and the independent-flow table
 * answers an insert, an exact lookup and a LIKE-prefix search.
 */
package org.alsanix.app.sbtapi.database.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.alsanix.app.api.entity.local.UserIdentifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocalDatabaseMigrationTest {

    /**
     * Runs the job on a new single-thread executor and blocks for its result, since Room rejects
     * queries on the main thread by default.
     */
    private static <T> T io(Callable<T> job) throws Exception {
        return Executors.newSingleThreadExecutor().submit(job).get();
    }

    @Test
    public void version1KeepsItsUserDataAndGainsIndependentFlows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase version1 = context.openOrCreateDatabase("local-database", Context.MODE_PRIVATE, null);
        version1.execSQL("CREATE TABLE `LocalUserData` (`userId` INTEGER NOT NULL, `lastContentUpdate` TEXT, "
                + "`lastUserDataUpdate` TEXT, `lastSync` TEXT, PRIMARY KEY(`userId`))");
        version1.execSQL("INSERT INTO LocalUserData (userId, lastSync) VALUES (7, '2026-12-01T10:00:00')");
        version1.setVersion(1);
        version1.close();

        LocalDatabase.init(context);
        LocalDatabase database = LocalDatabase.getInstance();

        assertEquals("2026-12-01T10:00:00", io(() -> database.localUserDataDao().getUserData(7)).getLastSync());
        io(() -> database.independentFlowDao().insert(new UserIdentifier(7, "welcome-home")));
        assertNotNull(io(() -> database.independentFlowDao().getFlow(7, "welcome-home")));
        // The pattern welcome% matches the inserted welcome-home flow, so exactly one result is
        // expected.
        assertEquals(1, io(() -> database.independentFlowDao().searchFlows(7, "welcome%")).size());
    }
}
