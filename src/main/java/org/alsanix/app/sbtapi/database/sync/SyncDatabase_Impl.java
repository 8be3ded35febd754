/*
 * Implements the abstract sync database for Room. It declares three tables, builds the open helper
 * that creates, migrates, validates and drops them, and lazily builds one DAO per accessor. When
 * the file opens, RoomOpenHelper runs createAllTables on a new file or the registered migrations
 * on an older one. After migrating, onValidateSchema compares every table with its expected
 * columns. onOpen then stores the connection and starts the invalidation tracker, which watches
 * the same three tables that clearAllTables empties in one transaction.
 */
package org.alsanix.app.sbtapi.database.sync;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.alsanix.app.api.dao.LogMeditationDaoImpl;
import org.alsanix.app.api.dao.LogSessionDao;
import org.alsanix.app.api.dao.LogSessionRequestDaoImpl;
import org.alsanix.app.api.dao.MeditationRequestDao;
import org.alsanix.app.api.dao.ModModRequestDao;
import org.alsanix.app.api.dao.ModModRequestDaoImpl;

public final class SyncDatabase_Impl extends SyncDatabase {
    /**
     * Volatile, so a DAO stored inside a synchronized block below is seen fully built by threads
     * that read the field on the lock-free path. Each of the three fields stays null until its
     * accessor is first called.
     */
    private volatile MeditationRequestDao logSessionDaoImpl;

    private volatile ModModRequestDao modModDaoImpl;

    private volatile LogSessionDao logMeditationDaoImpl;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only these three table names are tracked. Both maps are empty because the schema has no
        // FTS shadow tables or views. A table added to the schema must also be listed here, or
        // writes to it raise no invalidation.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LogSessionRequest","LogMeditationRequest","ModModRequest");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 2 equals the end version of ModModRequestMigration. The two hash strings passed
        // after the delegate are compared with room_master_table when the file opens, so any
        // schema change must update the SQL and those values together.
        final RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Runs only for a file that has no tables yet. A version 1 file gets ModModRequest
                // from the migration instead, so the SQL for that table here and in
                // ModModRequestMigration must stay identical.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LogSessionRequest` (`guid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `needUpdate` INTEGER NOT NULL, `responseId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `sessionId` INTEGER, `ended` TEXT, `startedAt` TEXT, `mentalStatus` INTEGER, `physicalStatus` INTEGER, `emotions` TEXT, `emotionsExpressedAs` TEXT, `postMentalStatus` INTEGER, `postPhysicalStatus` INTEGER, `tags` TEXT, `postTags` TEXT, `postTagsExpressedAs` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LogMeditationRequest` (`guid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionGuid` INTEGER NOT NULL, `needUpdate` INTEGER NOT NULL, `responseId` INTEGER NOT NULL, `name` TEXT, `totalSeconds` INTEGER, `wasCompleted` INTEGER, `wasShared` INTEGER, `endTime` TEXT, `startedAt` TEXT, `dayOfWeekLocal` INTEGER, `totalLength` INTEGER, `code` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ModModRequest` (`guid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contentId` TEXT, `contentType` TEXT, `usedAt` TEXT)");
                // room_master_table keeps a single row with the identity hash. INSERT OR REPLACE
                // overwrites that row on a rerun instead of adding a second one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3c2047b16279459e2969f32131fbd702')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Called when RoomOpenHelper recreates the file instead of migrating it. The
                // tables are dropped first, so each registered callback is handed the already
                // emptied database. mCallbacks is null when the builder added no callbacks, and
                // the init in SyncDatabase adds none.
                _db.execSQL("DROP TABLE IF EXISTS `LogSessionRequest`");
                _db.execSQL("DROP TABLE IF EXISTS `LogMeditationRequest`");
                _db.execSQL("DROP TABLE IF EXISTS `ModModRequest`");
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // createAllTables has already run by the time this is reached, so callbacks see the
            // finished schema.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be set and the tracker initialised before the callbacks run. That
                // way a callback that queries or writes here already has a working connection and
                // invalidation triggers.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before any migration step and removes FTS sync triggers. None of the tables
                // here are FTS tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each map is sized to its table's column count: 16, 13 and 4. In a Column, the
                // boolean means NOT NULL and the following number is the position in the primary
                // key, with 0 meaning not part of it. For example, guid is (true, 1) to match
                // AUTOINCREMENT NOT NULL. sessionId is (false, 0) because its CREATE TABLE gives
                // no NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsLogSessionRequest = new HashMap<String, TableInfo.Column>(16);
                _columnsLogSessionRequest.put("guid", new TableInfo.Column("guid", "INTEGER", true, 1, null, 1));
                _columnsLogSessionRequest.put("needUpdate", new TableInfo.Column("needUpdate", "INTEGER", true, 0, null, 1));
                _columnsLogSessionRequest.put("responseId", new TableInfo.Column("responseId", "INTEGER", true, 0, null, 1));
                _columnsLogSessionRequest.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
                _columnsLogSessionRequest.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", false, 0, null, 1));
                _columnsLogSessionRequest.put("ended", new TableInfo.Column("ended", "TEXT", false, 0, null, 1));
                _columnsLogSessionRequest.put("startedAt", new TableInfo.Column("startedAt", "TEXT", false, 0, null, 1));
                _columnsLogSessionRequest.put("mentalStatus", new TableInfo.Column("mentalStatus", "INTEGER", false, 0, null, 1));
                _columnsLogSessionRequest.put("physicalStatus", new TableInfo.Column("physicalStatus", "INTEGER", false, 0, null, 1));
                _columnsLogSessionRequest.put("emotions", new TableInfo.Column("emotions", "TEXT", false, 0, null, 1));
                _columnsLogSessionRequest.put("emotionsExpressedAs", new TableInfo.Column("emotionsExpressedAs", "TEXT", false, 0, null, 1));
                _columnsLogSessionRequest.put("postMentalStatus", new TableInfo.Column("postMentalStatus", "INTEGER", false, 0, null, 1));
                _columnsLogSessionRequest.put("postPhysicalStatus", new TableInfo.Column("postPhysicalStatus", "INTEGER", false, 0, null, 1));
                _columnsLogSessionRequest.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
                _columnsLogSessionRequest.put("postTags", new TableInfo.Column("postTags", "TEXT", false, 0, null, 1));
                _columnsLogSessionRequest.put("postTagsExpressedAs", new TableInfo.Column("postTagsExpressedAs", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLogSessionRequest = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLogSessionRequest = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLogSessionRequest = new TableInfo("LogSessionRequest", _columnsLogSessionRequest, _foreignKeysLogSessionRequest, _indicesLogSessionRequest);
                final TableInfo _existingLogSessionRequest = TableInfo.read(_db, "LogSessionRequest");
                // TableInfo.read fetches the actual columns, foreign keys and indices from the
                // file. Any difference in name, type, nullability or key position fails validation
                // here, and the remaining tables are not checked. The message names the entity
                // class and prints both layouts, and Room refuses to open the database when it
                // gets a failed result.
                if (!_infoLogSessionRequest.equals(_existingLogSessionRequest)) {
                    return new RoomOpenHelper.ValidationResult(false, "LogSessionRequest(org.alsanix.app.sbtapi.model.logged_sessions.LogSessionRequest).\n"
                            + " Expected:\n" + _infoLogSessionRequest + "\n"
                            + " Found:\n" + _existingLogSessionRequest);
                }
                final HashMap<String, TableInfo.Column> _columnsLogMeditationRequest = new HashMap<String, TableInfo.Column>(13);
                _columnsLogMeditationRequest.put("guid", new TableInfo.Column("guid", "INTEGER", true, 1, null, 1));
                _columnsLogMeditationRequest.put("sessionGuid", new TableInfo.Column("sessionGuid", "INTEGER", true, 0, null, 1));
                _columnsLogMeditationRequest.put("needUpdate", new TableInfo.Column("needUpdate", "INTEGER", true, 0, null, 1));
                _columnsLogMeditationRequest.put("responseId", new TableInfo.Column("responseId", "INTEGER", true, 0, null, 1));
                _columnsLogMeditationRequest.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsLogMeditationRequest.put("totalSeconds", new TableInfo.Column("totalSeconds", "INTEGER", false, 0, null, 1));
                _columnsLogMeditationRequest.put("wasCompleted", new TableInfo.Column("wasCompleted", "INTEGER", false, 0, null, 1));
                _columnsLogMeditationRequest.put("wasShared", new TableInfo.Column("wasShared", "INTEGER", false, 0, null, 1));
                _columnsLogMeditationRequest.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, 1));
                _columnsLogMeditationRequest.put("startedAt", new TableInfo.Column("startedAt", "TEXT", false, 0, null, 1));
                _columnsLogMeditationRequest.put("dayOfWeekLocal", new TableInfo.Column("dayOfWeekLocal", "INTEGER", false, 0, null, 1));
                _columnsLogMeditationRequest.put("totalLength", new TableInfo.Column("totalLength", "INTEGER", false, 0, null, 1));
                _columnsLogMeditationRequest.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLogMeditationRequest = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLogMeditationRequest = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLogMeditationRequest = new TableInfo("LogMeditationRequest", _columnsLogMeditationRequest, _foreignKeysLogMeditationRequest, _indicesLogMeditationRequest);
                final TableInfo _existingLogMeditationRequest = TableInfo.read(_db, "LogMeditationRequest");
                if (!_infoLogMeditationRequest.equals(_existingLogMeditationRequest)) {
                    return new RoomOpenHelper.ValidationResult(false, "LogMeditationRequest(org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest).\n"
                            + " Expected:\n" + _infoLogMeditationRequest + "\n"
                            + " Found:\n" + _existingLogMeditationRequest);
                }
                final HashMap<String, TableInfo.Column> _columnsModModRequest = new HashMap<String, TableInfo.Column>(4);
                _columnsModModRequest.put("guid", new TableInfo.Column("guid", "INTEGER", true, 1, null, 1));
                _columnsModModRequest.put("contentId", new TableInfo.Column("contentId", "TEXT", false, 0, null, 1));
                _columnsModModRequest.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, 1));
                _columnsModModRequest.put("usedAt", new TableInfo.Column("usedAt", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysModModRequest = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesModModRequest = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoModModRequest = new TableInfo("ModModRequest", _columnsModModRequest, _foreignKeysModModRequest, _indicesModModRequest);
                final TableInfo _existingModModRequest = TableInfo.read(_db, "ModModRequest");
                // This check catches a ModModRequestMigration whose SQL drifts from these four
                // columns, because validation follows the migration on upgrade.
                if (!_infoModModRequest.equals(_existingModModRequest)) {
                    return new RoomOpenHelper.ValidationResult(false, "ModModRequest(org.alsanix.app.sbtapi.model.mod_mod.ModModRequest).\n"
                            + " Expected:\n" + _infoModModRequest + "\n"
                            + " Found:\n" + _existingModModRequest);
                }
                // Reached only when all three tables match exactly.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "3c2047b16279459e2969f32131fbd702", "288b3c403b77cc395dd10e3c2c1b82e4");
        // The name comes from the configuration, which carries the name given to
        // Room.databaseBuilder in SyncDatabase.init. The RoomOpenHelper becomes the SQLite
        // callback, so create, upgrade and open events reach the delegate above.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _sqliteConfigBuilder.name(configuration.name);
        _sqliteConfigBuilder.callback(callback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        // The factory taken from the configuration builds the helper. The file itself is opened
        // later, when a readable or writable database is first requested.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, since the
        // deletes, checkpoint and VACUUM below all do blocking disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes share one transaction, so either every table is emptied or, on an
            // exception, none is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `LogSessionRequest`");
            _db.execSQL("DELETE FROM `LogMeditationRequest`");
            _db.execSQL("DELETE FROM `ModModRequest`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even after a failure, so the transaction is always closed before
            // the compaction steps below.
            super.endTransaction();
            // The FULL checkpoint moves write-ahead log contents into the main file before
            // compacting. The returned cursor is closed at once because only the side effect
            // matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. It is therefore skipped when this call
            // was made within an outer transaction that is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked locking: the unsynchronized read serves callers once the DAO exists. The
     * second null check inside the lock stops two threads that both found null from building two
     * instances. Here the instance is a LogMeditationDaoImpl bound to this database.
     */
    @Override
    public MeditationRequestDao logSessionDao() {
        if (logSessionDaoImpl != null) {
            return logSessionDaoImpl;
        } else {
            synchronized(this) {
                if(logSessionDaoImpl == null) {
                    logSessionDaoImpl = new LogMeditationDaoImpl(this);
                }
                return logSessionDaoImpl;
            }
        }
    }

    /**
     * Uses the same lazy, lock-guarded creation as logSessionDao, building one
     * ModModRequestDaoImpl that all callers share.
     */
    @Override
    public ModModRequestDao modModDao() {
        if (modModDaoImpl != null) {
            return modModDaoImpl;
        } else {
            synchronized(this) {
                if(modModDaoImpl == null) {
                    modModDaoImpl = new ModModRequestDaoImpl(this);
                }
                return modModDaoImpl;
            }
        }
    }

    /**
     * Uses the same pattern, with a LogSessionRequestDaoImpl behind the LogSessionDao type. The
     * lock is this database object, which all three accessors share, so creating one DAO briefly
     * blocks the others' slow paths.
     */
    @Override
    public LogSessionDao logMeditationDao() {
        if (logMeditationDaoImpl != null) {
            return logMeditationDaoImpl;
        } else {
            synchronized(this) {
                if(logMeditationDaoImpl == null) {
                    logMeditationDaoImpl = new LogSessionRequestDaoImpl(this);
                }
                return logMeditationDaoImpl;
            }
        }
    }
}
