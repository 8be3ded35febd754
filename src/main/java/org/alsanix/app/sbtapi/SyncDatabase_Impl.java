/*
 * Room's concrete implementation of the sync database. It builds the open helper for schema
 * version 1, whose delegate creates or drops the two log tables. After a migration the delegate
 * checks that each table's actual schema matches the expected one, and it forwards create and open
 * events to registered callbacks. The class also registers both tables with the invalidation
 * tracker and hands out one lazily created DAO of each kind.
 */
package org.alsanix.app.sbtapi;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

import org.alsanix.app.sbtapi.dao.MeditationDao;
import org.alsanix.app.sbtapi.dao.MeditationDaoImpl;
import org.alsanix.app.sbtapi.dao.SessionDao;
import org.alsanix.app.sbtapi.dao.SessionDaoImpl;

public class SyncDatabase_Impl extends SyncDatabase {
  /**
   * Volatile so the double-checked locking in the DAO getters publishes a fully built DAO to other
   * threads.
   */
  private volatile SessionDao _sessionDao;

  private volatile MeditationDao _meditationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is the schema version; the hash passed at the end must equal the one written into
    // room_master_table, because Room compares them on open to detect a schema change without a
    // version bump.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns marked NOT NULL here must match the notNull flags in validateMigration, or a
        // migrated database fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LogSessionRequest` (`guid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `needUpdate` INTEGER NOT NULL, `responseId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `sessionId` INTEGER, `ended` TEXT, `startedAt` TEXT, `mentalStatus` INTEGER, `physicalStatus` INTEGER, `emotions` TEXT, `emotionsExpressedAs` TEXT, `postMentalStatus` INTEGER, `postPhysicalStatus` INTEGER, `tags` TEXT, `postTags` TEXT, `postTagsExpressedAs` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LogMeditationRequest` (`guid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionGuid` INTEGER NOT NULL, `needUpdate` INTEGER NOT NULL, `responseId` INTEGER NOT NULL, `name` TEXT, `totalSeconds` INTEGER, `wasCompleted` INTEGER, `wasShared` INTEGER, `endTime` TEXT, `startedAt` TEXT, `dayOfWeekLocal` INTEGER, `totalLength` INTEGER, `code` TEXT)");
        // Row 42 of room_master_table stores the schema identity hash that Room reads back when
        // the database opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c455f6529f748cbabaf0af3d844f7964\")");
      }

      // Drops only the two entity tables; room_master_table is left in place.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `LogSessionRequest`");
        _db.execSQL("DROP TABLE IF EXISTS `LogMeditationRequest`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Callbacks run after createAllTables, so they see the newly created empty tables.
        if (SyncDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SyncDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            SyncDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialized on this connection, and
        // registered callbacks run last.
        SyncDatabase_Impl.this.mDatabase = _db;
        SyncDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (SyncDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SyncDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            SyncDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Builds the expected TableInfo for each table and compares it with the schema read from the
      // database. Any difference throws IllegalStateException listing both, so a faulty migration
      // fails when the database opens instead of at query time.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsLogSessionRequest = new HashMap<String, TableInfo.Column>(16);
        // Column arguments are name, type, notNull and primary key position: 1 marks guid as the
        // single key column, and 0 means the column is not part of the key.
        _columnsLogSessionRequest.put("guid", new TableInfo.Column("guid", "INTEGER", true, 1));
        _columnsLogSessionRequest.put("needUpdate", new TableInfo.Column("needUpdate", "INTEGER", true, 0));
        _columnsLogSessionRequest.put("responseId", new TableInfo.Column("responseId", "INTEGER", true, 0));
        _columnsLogSessionRequest.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
        _columnsLogSessionRequest.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", false, 0));
        _columnsLogSessionRequest.put("ended", new TableInfo.Column("ended", "TEXT", false, 0));
        _columnsLogSessionRequest.put("startedAt", new TableInfo.Column("startedAt", "TEXT", false, 0));
        _columnsLogSessionRequest.put("mentalStatus", new TableInfo.Column("mentalStatus", "INTEGER", false, 0));
        _columnsLogSessionRequest.put("physicalStatus", new TableInfo.Column("physicalStatus", "INTEGER", false, 0));
        _columnsLogSessionRequest.put("emotions", new TableInfo.Column("emotions", "TEXT", false, 0));
        _columnsLogSessionRequest.put("emotionsExpressedAs", new TableInfo.Column("emotionsExpressedAs", "TEXT", false, 0));
        _columnsLogSessionRequest.put("postMentalStatus", new TableInfo.Column("postMentalStatus", "INTEGER", false, 0));
        _columnsLogSessionRequest.put("postPhysicalStatus", new TableInfo.Column("postPhysicalStatus", "INTEGER", false, 0));
        _columnsLogSessionRequest.put("tags", new TableInfo.Column("tags", "TEXT", false, 0));
        _columnsLogSessionRequest.put("postTags", new TableInfo.Column("postTags", "TEXT", false, 0));
        _columnsLogSessionRequest.put("postTagsExpressedAs", new TableInfo.Column("postTagsExpressedAs", "TEXT", false, 0));
        // No foreign keys or indices are expected, so a table that has any fails the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLogSessionRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLogSessionRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogSessionRequest = new TableInfo("LogSessionRequest", _columnsLogSessionRequest, _foreignKeysLogSessionRequest, _indicesLogSessionRequest);
        final TableInfo _existingLogSessionRequest = TableInfo.read(_db, "LogSessionRequest");
        if (! _infoLogSessionRequest.equals(_existingLogSessionRequest)) {
          throw new IllegalStateException("Migration didn't properly handle LogSessionRequest(org.alsanix.app.sbtapi.model.logged_sessions.LogSessionRequest).\n"
                  + " Expected:\n" + _infoLogSessionRequest + "\n"
                  + " Found:\n" + _existingLogSessionRequest);
        }
        // Capacity 13 matches this table's column count, as 16 does for the session table.
        final HashMap<String, TableInfo.Column> _columnsLogMeditationRequest = new HashMap<String, TableInfo.Column>(13);
        _columnsLogMeditationRequest.put("guid", new TableInfo.Column("guid", "INTEGER", true, 1));
        _columnsLogMeditationRequest.put("sessionGuid", new TableInfo.Column("sessionGuid", "INTEGER", true, 0));
        _columnsLogMeditationRequest.put("needUpdate", new TableInfo.Column("needUpdate", "INTEGER", true, 0));
        _columnsLogMeditationRequest.put("responseId", new TableInfo.Column("responseId", "INTEGER", true, 0));
        _columnsLogMeditationRequest.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsLogMeditationRequest.put("totalSeconds", new TableInfo.Column("totalSeconds", "INTEGER", false, 0));
        _columnsLogMeditationRequest.put("wasCompleted", new TableInfo.Column("wasCompleted", "INTEGER", false, 0));
        _columnsLogMeditationRequest.put("wasShared", new TableInfo.Column("wasShared", "INTEGER", false, 0));
        _columnsLogMeditationRequest.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0));
        _columnsLogMeditationRequest.put("startedAt", new TableInfo.Column("startedAt", "TEXT", false, 0));
        _columnsLogMeditationRequest.put("dayOfWeekLocal", new TableInfo.Column("dayOfWeekLocal", "INTEGER", false, 0));
        _columnsLogMeditationRequest.put("totalLength", new TableInfo.Column("totalLength", "INTEGER", false, 0));
        _columnsLogMeditationRequest.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLogMeditationRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLogMeditationRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogMeditationRequest = new TableInfo("LogMeditationRequest", _columnsLogMeditationRequest, _foreignKeysLogMeditationRequest, _indicesLogMeditationRequest);
        final TableInfo _existingLogMeditationRequest = TableInfo.read(_db, "LogMeditationRequest");
        if (! _infoLogMeditationRequest.equals(_existingLogMeditationRequest)) {
          throw new IllegalStateException("Migration didn't properly handle LogMeditationRequest(org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest).\n"
                  + " Expected:\n" + _infoLogMeditationRequest + "\n"
                  + " Found:\n" + _existingLogMeditationRequest);
        }
      }
    }, "c455f6529f748cbabaf0af3d844f7964");
    // The database file name comes from the configuration and the RoomOpenHelper is the callback,
    // so the built helper routes create, upgrade and open through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // The factory supplied in the configuration decides which SQLite helper implementation backs
    // the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists the tables to watch; a write to either table notifies observers registered for it.
    return new InvalidationTracker(this, "LogSessionRequest","LogMeditationRequest");
  }

  @Override
  public SessionDao sessionDao() {
    // Double-checked locking: the fast path reads the volatile field without a lock, and the
    // recheck inside the lock ensures only one SessionDaoImpl is created even when threads race.
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      synchronized(this) {
        if(_sessionDao == null) {
          _sessionDao = new SessionDaoImpl(this);
        }
        return _sessionDao;
      }
    }
  }

  @Override
  public MeditationDao meditationDao() {
    // Same pattern as sessionDao, producing a single MeditationDaoImpl.
    if (_meditationDao != null) {
      return _meditationDao;
    } else {
      synchronized(this) {
        if(_meditationDao == null) {
          _meditationDao = new MeditationDaoImpl(this);
        }
        return _meditationDao;
      }
    }
  }
}
