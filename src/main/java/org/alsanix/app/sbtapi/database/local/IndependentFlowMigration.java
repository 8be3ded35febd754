/*
 * Moves the local Room database from schema version 1 to 2 by creating the IndependentFlow table,
 * keyed on userId plus identifier together.
 */
package org.alsanix.app.sbtapi.database.local;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class IndependentFlowMigration extends Migration {
    public IndependentFlowMigration() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // The columns and key must match the table built for fresh installs, or Room's schema
        // check fails after migrating.
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `IndependentFlow` " +
                "(`userId` INTEGER NOT NULL, `identifier` TEXT NOT NULL, " +
                "PRIMARY KEY(`userId`, `identifier`))");
    }
}
