package org.alsanix.app.sbtapi.database.local;

import androidx.room.migration.Migration;

import c.s.a.b_2;

public class IndependentFlowMigration extends Migration {
    public IndependentFlowMigration() {
        super(1, 2);
    }

    @Override
    public void migrate(b_2 database) {
        database.o(
                "CREATE TABLE IF NOT EXISTS `IndependentFlow` " +
                "(`userId` INTEGER NOT NULL, `identifier` TEXT NOT NULL, " +
                "PRIMARY KEY(`userId`, `identifier`))");
    }
}
