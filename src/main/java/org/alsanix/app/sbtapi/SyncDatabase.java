/*
 * Room database holding the session and meditation DAOs, shared as one lazily built instance per
 * process.
 */
package org.alsanix.app.sbtapi;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import org.alsanix.app.sbtapi.dao.MeditationDao;
import org.alsanix.app.sbtapi.dao.SessionDao;

public abstract class SyncDatabase extends RoomDatabase {

    private static SyncDatabase instance;

    public static SyncDatabase getInstance(Context context) {

        if (instance == null) {
            // The application context is used so the cached instance does not keep the caller's
            // context alive; the database file is named sync-database.
            instance = Room.databaseBuilder(context.getApplicationContext(),
                    SyncDatabase.class, "sync-database").build();
        }

        return instance;
    }

    public abstract SessionDao sessionDao();

    public abstract MeditationDao meditationDao();

}
