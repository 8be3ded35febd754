/*
 * Holds one process-wide Room database that exposes the two DAOs. init must run before getInstance
 * is used.
 */
package org.alsanix.app.sbtapi.database.local;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import org.alsanix.app.api.dao.IndependentFlowDao;
import org.alsanix.app.api.dao.LocalUserDataDao;

public abstract class LocalDatabase extends RoomDatabase {

    private static LocalDatabase instance;

    public abstract IndependentFlowDao independentFlowDao();
    public abstract LocalUserDataDao localUserDataDao();

    /**
     * Returns null until init has run.
     */
    public static LocalDatabase getInstance() {
        return instance;
    }

    // builds the shared database only on the first call
    public static void init(Context context) {
        if (instance == null) {
            // Opens version 1 files through IndependentFlowMigration, and later init calls keep
            // this instance whatever context they pass.
            instance = Room.databaseBuilder(context, LocalDatabase.class, "local-database")
                    .addMigrations(new IndependentFlowMigration())
                    .build();
        }
    }
}
