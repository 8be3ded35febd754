/*
 * Creates the ModModRequest table when Room upgrades a version 1 file with this migration
 * registered.
 */
package org.alsanix.app.sbtapi.database.sync;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

// Schema version 1 -> 2: adds the ModModRequest table.
public class ModModRequestMigration extends Migration {
    public ModModRequestMigration() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // IF NOT EXISTS makes a repeat harmless, and these columns must match the schema Room
        // validates after migrating.
        database.execSQL("CREATE TABLE IF NOT EXISTS `ModModRequest` (`guid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contentId` TEXT, `contentType` TEXT, `usedAt` TEXT)");
    }
}
