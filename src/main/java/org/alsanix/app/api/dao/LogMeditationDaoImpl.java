/*
 * Maps LogMeditationRequest objects to rows of the LogMeditationRequest table and back, using the
 * Room runtime. The constructor builds three prepared-statement adapters (insert, delete, update),
 * and each one binds the object's fields to numbered placeholders. The read methods turn cursor
 * rows back into objects and rebuild the nested LoggedMeditationsAttributes from nine flat
 * columns. Every write runs in its own transaction, and all public methods block, so they must not
 * be called from inside a suspending transaction.
 */
package org.alsanix.app.api.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;
import org.alsanix.app.sbtapi.model.logged_sessions.LoggedMeditationsAttributes;

/**
 * Room-style DAO implementation whose only state is the database handle and the three adapters,
 * all final and set once in the constructor.
 */
public final class LogMeditationDaoImpl implements MeditationRequestDao {
  /**
   * Supplies transactions and queries for every method, and is shared by all three adapters.
   */
  private final RoomDatabase __db;

  /**
   * Binds all thirteen columns and returns the new row id.
   */
  private final EntityInsertionAdapter<LogMeditationRequest> __insertionAdapterOfLogMeditationRequest;

  /**
   * Binds only the guid, which is enough to identify the row to remove.
   */
  private final EntityDeletionOrUpdateAdapter<LogMeditationRequest> __deletionAdapterOfLogMeditationRequest;

  /**
   * Binds all thirteen columns plus the guid again for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<LogMeditationRequest> __updateAdapterOfLogMeditationRequest;

  /**
   * The adapters only build their SQL and binding logic here, so nothing touches the database
   * until a DAO method runs.
   */
  public LogMeditationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogMeditationRequest = new EntityInsertionAdapter<LogMeditationRequest>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order must match the bind indexes below. nullif(?, 0) turns a guid of 0 into
        // NULL in the guid column. OR REPLACE replaces an existing row on a key conflict instead
        // of failing.
        return "INSERT OR REPLACE INTO `LogMeditationRequest` (`guid`,`sessionGuid`,`needUpdate`,`responseId`,`name`,`totalSeconds`,`wasCompleted`,`wasShared`,`endTime`,`startedAt`,`dayOfWeekLocal`,`totalLength`,`code`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogMeditationRequest value) {
        // Index 1 feeds the nullif, so a guid of 0 is stored as NULL rather than as 0.
        stmt.bindLong(1, value.getGuid());
        stmt.bindLong(2, value.getSessionGuid());
        final int _tmp;
        // Booleans are stored as 1 or 0, and the readers map any nonzero value back to true.
        _tmp = value.isNeedUpdate() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getResponseId());
        // The attributes object is flattened into columns 5 to 13, with no separate table.
        final LoggedMeditationsAttributes _tmpMeditationsAttributes = value.getMeditationsAttributes();
        if (_tmpMeditationsAttributes != null) {
          // Strings are the only attribute fields that can be NULL when attributes exist; the
          // numeric and boolean fields are always bound as numbers.
          if (_tmpMeditationsAttributes.getName() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpMeditationsAttributes.getName());
          }
          stmt.bindLong(6, _tmpMeditationsAttributes.getTotalSeconds());
          final int _tmp_1;
          _tmp_1 = _tmpMeditationsAttributes.isWasCompleted() ? 1 : 0;
          stmt.bindLong(7, _tmp_1);
          final int _tmp_2;
          _tmp_2 = _tmpMeditationsAttributes.isWasShared() ? 1 : 0;
          stmt.bindLong(8, _tmp_2);
          if (_tmpMeditationsAttributes.getEndTime() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpMeditationsAttributes.getEndTime());
          }
          if (_tmpMeditationsAttributes.getStartedAt() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpMeditationsAttributes.getStartedAt());
          }
          stmt.bindLong(11, _tmpMeditationsAttributes.getDayOfWeekLocal());
          stmt.bindLong(12, _tmpMeditationsAttributes.getTotalLength());
          if (_tmpMeditationsAttributes.getCode() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpMeditationsAttributes.getCode());
          }
        } else {
          // With no attributes, all nine attribute columns become NULL, which is exactly the state
          // the readers treat as "no attributes".
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
      }
    };
    this.__deletionAdapterOfLogMeditationRequest = new EntityDeletionOrUpdateAdapter<LogMeditationRequest>(__db) {
      @Override
      public String createQuery() {
        // Matches on guid alone, so the other fields of the passed object have no effect on which
        // row is removed.
        return "DELETE FROM `LogMeditationRequest` WHERE `guid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogMeditationRequest value) {
        stmt.bindLong(1, value.getGuid());
      }
    };
    this.__updateAdapterOfLogMeditationRequest = new EntityDeletionOrUpdateAdapter<LogMeditationRequest>(__db) {
      @Override
      public String createQuery() {
        // SET rewrites the guid with the same value that the WHERE clause matches, so the key does
        // not change. OR ABORT makes a constraint violation fail the statement.
        return "UPDATE OR ABORT `LogMeditationRequest` SET `guid` = ?,`sessionGuid` = ?,`needUpdate` = ?,`responseId` = ?,`name` = ?,`totalSeconds` = ?,`wasCompleted` = ?,`wasShared` = ?,`endTime` = ?,`startedAt` = ?,`dayOfWeekLocal` = ?,`totalLength` = ?,`code` = ? WHERE `guid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogMeditationRequest value) {
        stmt.bindLong(1, value.getGuid());
        stmt.bindLong(2, value.getSessionGuid());
        final int _tmp;
        _tmp = value.isNeedUpdate() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getResponseId());
        final LoggedMeditationsAttributes _tmpMeditationsAttributes = value.getMeditationsAttributes();
        if (_tmpMeditationsAttributes != null) {
          if (_tmpMeditationsAttributes.getName() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpMeditationsAttributes.getName());
          }
          stmt.bindLong(6, _tmpMeditationsAttributes.getTotalSeconds());
          final int _tmp_1;
          _tmp_1 = _tmpMeditationsAttributes.isWasCompleted() ? 1 : 0;
          stmt.bindLong(7, _tmp_1);
          final int _tmp_2;
          _tmp_2 = _tmpMeditationsAttributes.isWasShared() ? 1 : 0;
          stmt.bindLong(8, _tmp_2);
          if (_tmpMeditationsAttributes.getEndTime() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpMeditationsAttributes.getEndTime());
          }
          if (_tmpMeditationsAttributes.getStartedAt() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpMeditationsAttributes.getStartedAt());
          }
          stmt.bindLong(11, _tmpMeditationsAttributes.getDayOfWeekLocal());
          stmt.bindLong(12, _tmpMeditationsAttributes.getTotalLength());
          if (_tmpMeditationsAttributes.getCode() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpMeditationsAttributes.getCode());
          }
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
        // The fourteenth placeholder is the WHERE guid, bound with the same value as index 1.
        stmt.bindLong(14, value.getGuid());
      }
    };
  }

  @Override
  public LogMeditationRequest getRequest(long guid) {
    final String _sql = "SELECT * FROM LogMeditationRequest WHERE guid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, guid);
    // Room check that rejects this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks up each column by name, so the mapping keeps working if the column order changes,
      // and throws if a column is missing.
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfSessionGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionGuid");
      final int _cursorIndexOfNeedUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needUpdate");
      final int _cursorIndexOfResponseId = CursorUtil.getColumnIndexOrThrow(_cursor, "responseId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTotalSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSeconds");
      final int _cursorIndexOfWasCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "wasCompleted");
      final int _cursorIndexOfWasShared = CursorUtil.getColumnIndexOrThrow(_cursor, "wasShared");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
      final int _cursorIndexOfDayOfWeekLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "dayOfWeekLocal");
      final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "totalLength");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final LogMeditationRequest _result;
      // Reads only the first row; if the query somehow matched several, the rest are ignored.
      if(_cursor.moveToFirst()) {
        final LoggedMeditationsAttributes _tmpMeditationsAttributes;
        // Attributes are rebuilt unless all nine columns are NULL. For example, a row whose only
        // non-NULL attribute value is totalSeconds = 300 still yields an attributes object with
        // null strings and 300 seconds. Because writes always bind numbers for non-null
        // attributes, a stored non-null attributes object always reads back as non-null.
        if (! (_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfTotalSeconds) && _cursor.isNull(_cursorIndexOfWasCompleted) && _cursor.isNull(_cursorIndexOfWasShared) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfStartedAt) && _cursor.isNull(_cursorIndexOfDayOfWeekLocal) && _cursor.isNull(_cursorIndexOfTotalLength) && _cursor.isNull(_cursorIndexOfCode))) {
          _tmpMeditationsAttributes = new LoggedMeditationsAttributes();
          _tmpMeditationsAttributes.setName(_cursor.getString(_cursorIndexOfName));
          _tmpMeditationsAttributes.setTotalSeconds(_cursor.getLong(_cursorIndexOfTotalSeconds));
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfWasCompleted);
          // Reverses the 1/0 encoding used by the adapters.
          _tmpMeditationsAttributes.setWasCompleted(_tmp != 0);
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfWasShared);
          _tmpMeditationsAttributes.setWasShared(_tmp_1 != 0);
          _tmpMeditationsAttributes.setEndTime(_cursor.getString(_cursorIndexOfEndTime));
          _tmpMeditationsAttributes.setStartedAt(_cursor.getString(_cursorIndexOfStartedAt));
          _tmpMeditationsAttributes.setDayOfWeekLocal(_cursor.getInt(_cursorIndexOfDayOfWeekLocal));
          _tmpMeditationsAttributes.setTotalLength(_cursor.getLong(_cursorIndexOfTotalLength));
          _tmpMeditationsAttributes.setCode(_cursor.getString(_cursorIndexOfCode));
        }  else  {
          _tmpMeditationsAttributes = null;
        }
        _result = new LogMeditationRequest();
        _result.setGuid(_cursor.getLong(_cursorIndexOfGuid));
        _result.setSessionGuid(_cursor.getLong(_cursorIndexOfSessionGuid));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfNeedUpdate);
        _result.setNeedUpdate(_tmp_2 != 0);
        _result.setResponseId(_cursor.getLong(_cursorIndexOfResponseId));
        // Attaches the nested object, which is null when every attribute column was NULL.
        _result.setMeditationsAttributes(_tmpMeditationsAttributes);
      } else {
        // No row matched, so the caller gets null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every path, including exceptions from the mapping, so the cursor is closed and the
      // pooled query is returned.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LogMeditationRequest> getRequestsForSession(long sessionGuid) {
    // Returns only the rows still flagged needUpdate = 1 for the session, in ascending guid order.
    // Rows whose flag is 0 never appear here, even if they belong to the session.
    final String _sql = "SELECT * FROM LogMeditationRequest WHERE sessionGuid = ? AND needUpdate = 1 ORDER BY guid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionGuid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfSessionGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionGuid");
      final int _cursorIndexOfNeedUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needUpdate");
      final int _cursorIndexOfResponseId = CursorUtil.getColumnIndexOrThrow(_cursor, "responseId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTotalSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSeconds");
      final int _cursorIndexOfWasCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "wasCompleted");
      final int _cursorIndexOfWasShared = CursorUtil.getColumnIndexOrThrow(_cursor, "wasShared");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
      final int _cursorIndexOfDayOfWeekLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "dayOfWeekLocal");
      final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "totalLength");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      // Sizes the list to the row count up front. With no matches, the result is an empty list,
      // not null.
      final List<LogMeditationRequest> _result = new ArrayList<LogMeditationRequest>(_cursor.getCount());
      // moveToNext starts before the first row, so every row is visited exactly once.
      while(_cursor.moveToNext()) {
        final LogMeditationRequest _item;
        final LoggedMeditationsAttributes _tmpMeditationsAttributes;
        if (! (_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfTotalSeconds) && _cursor.isNull(_cursorIndexOfWasCompleted) && _cursor.isNull(_cursorIndexOfWasShared) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfStartedAt) && _cursor.isNull(_cursorIndexOfDayOfWeekLocal) && _cursor.isNull(_cursorIndexOfTotalLength) && _cursor.isNull(_cursorIndexOfCode))) {
          _tmpMeditationsAttributes = new LoggedMeditationsAttributes();
          _tmpMeditationsAttributes.setName(_cursor.getString(_cursorIndexOfName));
          _tmpMeditationsAttributes.setTotalSeconds(_cursor.getLong(_cursorIndexOfTotalSeconds));
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfWasCompleted);
          _tmpMeditationsAttributes.setWasCompleted(_tmp != 0);
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfWasShared);
          _tmpMeditationsAttributes.setWasShared(_tmp_1 != 0);
          _tmpMeditationsAttributes.setEndTime(_cursor.getString(_cursorIndexOfEndTime));
          _tmpMeditationsAttributes.setStartedAt(_cursor.getString(_cursorIndexOfStartedAt));
          _tmpMeditationsAttributes.setDayOfWeekLocal(_cursor.getInt(_cursorIndexOfDayOfWeekLocal));
          _tmpMeditationsAttributes.setTotalLength(_cursor.getLong(_cursorIndexOfTotalLength));
          _tmpMeditationsAttributes.setCode(_cursor.getString(_cursorIndexOfCode));
        }  else  {
          _tmpMeditationsAttributes = null;
        }
        // Each row is mapped with the same rules as getRequest.
        _item = new LogMeditationRequest();
        _item.setGuid(_cursor.getLong(_cursorIndexOfGuid));
        _item.setSessionGuid(_cursor.getLong(_cursorIndexOfSessionGuid));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfNeedUpdate);
        _item.setNeedUpdate(_tmp_2 != 0);
        _item.setResponseId(_cursor.getLong(_cursorIndexOfResponseId));
        _item.setMeditationsAttributes(_tmpMeditationsAttributes);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insert(LogMeditationRequest logRequest) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfLogMeditationRequest.insertAndReturnId(logRequest);
      // Marks the transaction for commit; if insertAndReturnId throws, this line is skipped and
      // endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Commits or rolls back, depending on whether setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  @Override
  public int delete(LogMeditationRequest logRequest) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the affected-row count of the single DELETE.
      _total +=__deletionAdapterOfLogMeditationRequest.handle(logRequest);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(LogMeditationRequest logRequest) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // The affected-row count from the UPDATE, committed only if this line returns normally.
      _total +=__updateAdapterOfLogMeditationRequest.handle(logRequest);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
