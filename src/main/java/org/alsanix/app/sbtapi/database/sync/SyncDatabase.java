/*
 * Holds one process-wide Room database stored as sync-database and exposes its three DAOs. init
 * must run before getInstance, which returns null until then, and later init calls keep the first
 * instance.
 */
package org.alsanix.app.sbtapi.database.sync;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import org.alsanix.app.api.dao.LogSessionDao;
import org.alsanix.app.api.dao.MeditationRequestDao;
import org.alsanix.app.api.dao.ModModRequestDao;

public abstract class SyncDatabase extends RoomDatabase {
    private static SyncDatabase instance;

    public static SyncDatabase getInstance() {
        return instance;
    }

    public static void init(Context context) {
        if (instance == null) {
            // Registering the migration lets a version 1 file be upgraded in place instead of
            // failing to open.
            instance = Room.databaseBuilder(context, SyncDatabase.class, "sync-database")
                    .addMigrations(new ModModRequestMigration())
                    .build();
        }
    }

    public abstract MeditationRequestDao logSessionDao();

    public abstract ModModRequestDao modModDao();

    public abstract LogSessionDao logMeditationDao();
}
