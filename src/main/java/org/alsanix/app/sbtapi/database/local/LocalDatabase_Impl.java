/*
 * Implements LocalDatabase on SQLite through Room. createOpenHelper wraps a delegate that builds
 * the tables on a fresh file, checks on every open that the live tables match the expected columns
 * and keys, and starts change tracking. The invalidation tracker watches LocalUserData and
 * IndependentFlow so that observers of either table learn of writes. Each DAO is built once on
 * first request and shared. clearAllTables empties both tables in one transaction, then compacts
 * the file.
 */
package org.alsanix.app.sbtapi.database.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import org.alsanix.app.api.dao.IndependentFlowDao;
import org.alsanix.app.api.dao.IndependentFlowDaoImpl;
import org.alsanix.app.api.dao.LocalUserDataDao;
import org.alsanix.app.api.dao.LocalUserDataDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class LocalDatabase_Impl extends LocalDatabase {
  /**
   * Volatile so the double-checked lock in the getters publishes a fully built DAO to other
   * threads.
   */
  private volatile LocalUserDataDao _localUserDataDao;

  private volatile IndependentFlowDao _independentFlowDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table has a shadow table and the schema has no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LocalUserData","IndependentFlow");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 2 matches IndependentFlowMigration's end version, so version 1 files are migrated
    // rather than rebuilt.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocalUserData` (`userId` INTEGER NOT NULL, `lastContentUpdate` TEXT, `lastUserDataUpdate` TEXT, `lastSync` TEXT, PRIMARY KEY(`userId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IndependentFlow` (`userId` INTEGER NOT NULL, `identifier` TEXT NOT NULL, PRIMARY KEY(`userId`, `identifier`))");
        // The hash written here is the same one passed to RoomOpenHelper below, which compares it
        // with the stored value on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '451da40e3d59397551512ef5e1c81bf8')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops both tables and then tells each registered callback that data was lost in a
        // destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `LocalUserData`");
        _db.execSQL("DROP TABLE IF EXISTS `IndependentFlow`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database must be stored before the tracker is initialised, because the tracker works
        // on this connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text content-sync triggers before migrations change tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // TableInfo.Column takes name, type, not-null, primary-key position (0 means not in the
        // key), default and creation source; only userId is in this table's key.
        final HashMap<String, TableInfo.Column> _columnsLocalUserData = new HashMap<String, TableInfo.Column>(4);
        _columnsLocalUserData.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, 1));
        _columnsLocalUserData.put("lastContentUpdate", new TableInfo.Column("lastContentUpdate", "TEXT", false, 0, null, 1));
        _columnsLocalUserData.put("lastUserDataUpdate", new TableInfo.Column("lastUserDataUpdate", "TEXT", false, 0, null, 1));
        _columnsLocalUserData.put("lastSync", new TableInfo.Column("lastSync", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalUserData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalUserData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalUserData = new TableInfo("LocalUserData", _columnsLocalUserData, _foreignKeysLocalUserData, _indicesLocalUserData);
        final TableInfo _existingLocalUserData = TableInfo.read(_db, "LocalUserData");
        // Comparison uses TableInfo.read on the open file; any difference in columns, types,
        // nullability or key order fails validation, and the message lists expected and found.
        if (! _infoLocalUserData.equals(_existingLocalUserData)) {
          return new RoomOpenHelper.ValidationResult(false, "LocalUserData(org.alsanix.app.sbtapi.model.local.LocalUserData).\n"
                  + " Expected:\n" + _infoLocalUserData + "\n"
                  + " Found:\n" + _existingLocalUserData);
        }
        final HashMap<String, TableInfo.Column> _columnsIndependentFlow = new HashMap<String, TableInfo.Column>(2);
        _columnsIndependentFlow.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, 1));
        // Key position 2 after userId at 1 matches PRIMARY KEY(userId, identifier) in both
        // createAllTables and the migration.
        _columnsIndependentFlow.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIndependentFlow = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIndependentFlow = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIndependentFlow = new TableInfo("IndependentFlow", _columnsIndependentFlow, _foreignKeysIndependentFlow, _indicesIndependentFlow);
        final TableInfo _existingIndependentFlow = TableInfo.read(_db, "IndependentFlow");
        // IndependentFlow is only checked once LocalUserData has passed, because the first
        // mismatch returns.
        if (! _infoIndependentFlow.equals(_existingIndependentFlow)) {
          return new RoomOpenHelper.ValidationResult(false, "IndependentFlow(org.alsanix.app.sbtapi.model.local.IndependentFlow).\n"
                  + " Expected:\n" + _infoIndependentFlow + "\n"
                  + " Found:\n" + _existingIndependentFlow);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "451da40e3d59397551512ef5e1c81bf8", "c54458b04f9cdfebb1a64802ce1b187a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the factory in config, so the file name and callback above are all it
    // receives from this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `LocalUserData`");
      _db.execSQL("DELETE FROM `IndependentFlow`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run in finally, after the transaction ends, so they happen even
      // if a delete fails.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public IndependentFlowDao independentFlowDao() {
    // The unlocked read serves the common case; the second check inside the lock stops two threads
    // from each building a DAO.
    if (_independentFlowDao != null) {
      return _independentFlowDao;
    } else {
      synchronized(this) {
        if(_independentFlowDao == null) {
          _independentFlowDao = new IndependentFlowDaoImpl(this);
        }
        return _independentFlowDao;
      }
    }
  }

  @Override
  public LocalUserDataDao localUserDataDao() {
    if (_localUserDataDao != null) {
      return _localUserDataDao;
    } else {
      synchronized(this) {
        if(_localUserDataDao == null) {
          _localUserDataDao = new LocalUserDataDaoImpl(this);
        }
        return _localUserDataDao;
      }
    }
  }
}
