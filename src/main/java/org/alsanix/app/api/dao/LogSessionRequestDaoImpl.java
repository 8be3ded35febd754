/*
 * Stores LogSessionRequest rows, each with an optional LoggedSession flattened into the same
 * table, and reads them back through the SQLite database that Room manages. The constructor builds
 * statement adapters that bind an entity's fields to fixed column positions. insert and update run
 * those adapters inside a transaction. findById and getAll map cursor rows back into objects,
 * rebuilding the nested session only when at least one of its columns holds a value. Every method
 * must be called outside a coroutine-based transaction, and each query statement is released once
 * its cursor has been closed.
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

import org.alsanix.app.sbtapi.model.logged_sessions.LogSessionRequest;
import org.alsanix.app.sbtapi.model.logged_sessions.LoggedSession;

/**
 * Implements LogSessionDao over one table; all instances share no state beyond the database handed
 * to the constructor.
 */
public final class LogSessionRequestDaoImpl implements LogSessionDao {
  /**
   * Source of the connection and transactions used by every read and write below.
   */
  private final RoomDatabase database;

  /**
   * Binds all sixteen columns in the order of the INSERT column list; used by insert.
   */
  private final EntityInsertionAdapter<LogSessionRequest> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<LogSessionRequest> deleteAdapter;

  /**
   * Binds the same sixteen columns as the insert adapter plus the guid a seventeenth time for the
   * WHERE clause; used by update.
   */
  private final EntityDeletionOrUpdateAdapter<LogSessionRequest> updateAdapter;

  /**
   * Only builds the adapters; no statement is prepared or run until a DAO method is called.
   */
  public LogSessionRequestDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<LogSessionRequest>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, LogSessionRequest value) {
        // The guid is bound as-is, and the nullif in the insert query turns a value of 0 into
        // NULL.
        statement.bindLong(1, value.getGuid());
        // The boolean is stored as an integer, 1 for true and 0 for false, and findById and getAll
        // read any non-zero value back as true.
        final int tmp = value.isNeedUpdate() ? 1 : 0;
        statement.bindLong(2, tmp);
        statement.bindLong(3, value.getResponseId());
        statement.bindLong(4, value.getUserId());
        // The nested session fills positions 5 to 16; each position must match the column list in
        // createQuery or values land in the wrong columns.
        final LoggedSession _tmpLoggedSession = value.getLoggedSession();
        if (_tmpLoggedSession != null) {
          // sessionId is bound as a primitive long, so any non-null session writes a non-null
          // sessionId, even when it is 0.
          statement.bindLong(5, _tmpLoggedSession.getSessionId());
          if (_tmpLoggedSession.getEnded() == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, _tmpLoggedSession.getEnded());
          }
          if (_tmpLoggedSession.getStartedAt() == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, _tmpLoggedSession.getStartedAt());
          }
          statement.bindLong(8, _tmpLoggedSession.getMentalStatus());
          statement.bindLong(9, _tmpLoggedSession.getPhysicalStatus());
          if (_tmpLoggedSession.getEmotions() == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, _tmpLoggedSession.getEmotions());
          }
          if (_tmpLoggedSession.getEmotionsExpressedAs() == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmpLoggedSession.getEmotionsExpressedAs());
          }
          statement.bindLong(12, _tmpLoggedSession.getPostMentalStatus());
          statement.bindLong(13, _tmpLoggedSession.getPostPhysicalStatus());
          if (_tmpLoggedSession.getTags() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpLoggedSession.getTags());
          }
          if (_tmpLoggedSession.getPostTags() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpLoggedSession.getPostTags());
          }
          if (_tmpLoggedSession.getPostTagsExpressedAs() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpLoggedSession.getPostTagsExpressedAs());
          }
        } else {
          // With no session, all twelve session columns are written as NULL, which the readers
          // below turn back into a null session.
          statement.bindNull(5);
          statement.bindNull(6);
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
        }
      }

      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites an existing row that has the same key instead of failing.
        // nullif(?, 0) sends NULL for a guid of 0, so a new object with the default guid lets the
        // table choose its key.
        return "INSERT OR REPLACE INTO `LogSessionRequest` (`guid`,`needUpdate`,`responseId`,`userId`,`sessionId`,`ended`,`startedAt`,`mentalStatus`,`physicalStatus`,`emotions`,`emotionsExpressedAs`,`postMentalStatus`,`postPhysicalStatus`,`tags`,`postTags`,`postTagsExpressedAs`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<LogSessionRequest>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, LogSessionRequest value) {
        statement.bindLong(1, value.getGuid());
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `LogSessionRequest` WHERE `guid` = ?";
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<LogSessionRequest>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, LogSessionRequest value) {
        statement.bindLong(1, value.getGuid());
        // Bindings 1 to 16 repeat the insert adapter exactly, so a change to one adapter's column
        // order must be made in the other as well.
        final int tmp = value.isNeedUpdate() ? 1 : 0;
        statement.bindLong(2, tmp);
        statement.bindLong(3, value.getResponseId());
        statement.bindLong(4, value.getUserId());
        final LoggedSession _tmpLoggedSession = value.getLoggedSession();
        if (_tmpLoggedSession != null) {
          statement.bindLong(5, _tmpLoggedSession.getSessionId());
          if (_tmpLoggedSession.getEnded() == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, _tmpLoggedSession.getEnded());
          }
          if (_tmpLoggedSession.getStartedAt() == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, _tmpLoggedSession.getStartedAt());
          }
          statement.bindLong(8, _tmpLoggedSession.getMentalStatus());
          statement.bindLong(9, _tmpLoggedSession.getPhysicalStatus());
          if (_tmpLoggedSession.getEmotions() == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, _tmpLoggedSession.getEmotions());
          }
          if (_tmpLoggedSession.getEmotionsExpressedAs() == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmpLoggedSession.getEmotionsExpressedAs());
          }
          statement.bindLong(12, _tmpLoggedSession.getPostMentalStatus());
          statement.bindLong(13, _tmpLoggedSession.getPostPhysicalStatus());
          if (_tmpLoggedSession.getTags() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpLoggedSession.getTags());
          }
          if (_tmpLoggedSession.getPostTags() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpLoggedSession.getPostTags());
          }
          if (_tmpLoggedSession.getPostTagsExpressedAs() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpLoggedSession.getPostTagsExpressedAs());
          }
        } else {
          statement.bindNull(5);
          statement.bindNull(6);
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
        }
        // The WHERE placeholder matches on the object's current guid, so the SET of guid at
        // position 1 writes back the same value and the row keeps its key.
        statement.bindLong(17, value.getGuid());
      }

      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement with an exception. update then
        // skips setTransactionSuccessful, so its transaction rolls back.
        return "UPDATE OR ABORT `LogSessionRequest` SET `guid` = ?,`needUpdate` = ?,`responseId` = ?,`userId` = ?,`sessionId` = ?,`ended` = ?,`startedAt` = ?,`mentalStatus` = ?,`physicalStatus` = ?,`emotions` = ?,`emotionsExpressedAs` = ?,`postMentalStatus` = ?,`postPhysicalStatus` = ?,`tags` = ?,`postTags` = ?,`postTagsExpressedAs` = ? WHERE `guid` = ?";
      }
    };
  }

  @Override
  public LogSessionRequest findById(long id) {
    // Looks up one row by its key; the id is the only bound argument.
    final String _sql = "SELECT * FROM LogSessionRequest WHERE guid = ?";
    // Takes a pooled query object sized for one argument; it must be released in the finally block
    // so it can return to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Throws if the calling thread is inside a coroutine-based transaction, because this query
    // blocks the thread.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are resolved by name once, before any row is read; a missing column
      // throws instead of reading the wrong data.
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfNeedUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needUpdate");
      final int _cursorIndexOfResponseId = CursorUtil.getColumnIndexOrThrow(_cursor, "responseId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfEnded = CursorUtil.getColumnIndexOrThrow(_cursor, "ended");
      final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
      final int _cursorIndexOfMentalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mentalStatus");
      final int _cursorIndexOfPhysicalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalStatus");
      final int _cursorIndexOfEmotions = CursorUtil.getColumnIndexOrThrow(_cursor, "emotions");
      final int _cursorIndexOfEmotionsExpressedAs = CursorUtil.getColumnIndexOrThrow(_cursor, "emotionsExpressedAs");
      final int _cursorIndexOfPostMentalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "postMentalStatus");
      final int _cursorIndexOfPostPhysicalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "postPhysicalStatus");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfPostTags = CursorUtil.getColumnIndexOrThrow(_cursor, "postTags");
      final int _cursorIndexOfPostTagsExpressedAs = CursorUtil.getColumnIndexOrThrow(_cursor, "postTagsExpressedAs");
      final LogSessionRequest _result;
      // An empty result leaves the cursor unmoved and the method returns null; if more than one
      // row matched, only the first would be used.
      if (_cursor.moveToFirst()) {
        final LoggedSession _tmpLoggedSession;
        final boolean _tmp;
        // A row whose session columns are all null carries no logged session
        _tmp = _cursor.isNull(_cursorIndexOfSessionId) && _cursor.isNull(_cursorIndexOfEnded) && _cursor.isNull(_cursorIndexOfStartedAt) && _cursor.isNull(_cursorIndexOfMentalStatus) && _cursor.isNull(_cursorIndexOfPhysicalStatus) && _cursor.isNull(_cursorIndexOfEmotions) && _cursor.isNull(_cursorIndexOfEmotionsExpressedAs) && _cursor.isNull(_cursorIndexOfPostMentalStatus) && _cursor.isNull(_cursorIndexOfPostPhysicalStatus) && _cursor.isNull(_cursorIndexOfTags) && _cursor.isNull(_cursorIndexOfPostTags) && _cursor.isNull(_cursorIndexOfPostTagsExpressedAs);
        if (_tmp) {
          _tmpLoggedSession = null;
        } else {
          // Reached when any session column is non-null. For example, a stored session with
          // sessionId 5 and every text column NULL still yields a LoggedSession with sessionId 5
          // and null strings.
          _tmpLoggedSession = new LoggedSession();
          final long _tmpSessionId;
          _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
          _tmpLoggedSession.setSessionId(_tmpSessionId);
          final String _tmpEnded;
          _tmpEnded = _cursor.getString(_cursorIndexOfEnded);
          _tmpLoggedSession.setEnded(_tmpEnded);
          final String _tmpStartedAt;
          _tmpStartedAt = _cursor.getString(_cursorIndexOfStartedAt);
          _tmpLoggedSession.setStartedAt(_tmpStartedAt);
          final int _tmpMentalStatus;
          _tmpMentalStatus = _cursor.getInt(_cursorIndexOfMentalStatus);
          _tmpLoggedSession.setMentalStatus(_tmpMentalStatus);
          final int _tmpPhysicalStatus;
          _tmpPhysicalStatus = _cursor.getInt(_cursorIndexOfPhysicalStatus);
          _tmpLoggedSession.setPhysicalStatus(_tmpPhysicalStatus);
          final String _tmpEmotions;
          _tmpEmotions = _cursor.getString(_cursorIndexOfEmotions);
          _tmpLoggedSession.setEmotions(_tmpEmotions);
          final String _tmpEmotionsExpressedAs;
          _tmpEmotionsExpressedAs = _cursor.getString(_cursorIndexOfEmotionsExpressedAs);
          _tmpLoggedSession.setEmotionsExpressedAs(_tmpEmotionsExpressedAs);
          final int _tmpPostMentalStatus;
          _tmpPostMentalStatus = _cursor.getInt(_cursorIndexOfPostMentalStatus);
          _tmpLoggedSession.setPostMentalStatus(_tmpPostMentalStatus);
          final int _tmpPostPhysicalStatus;
          _tmpPostPhysicalStatus = _cursor.getInt(_cursorIndexOfPostPhysicalStatus);
          _tmpLoggedSession.setPostPhysicalStatus(_tmpPostPhysicalStatus);
          final String _tmpTags;
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
          _tmpLoggedSession.setTags(_tmpTags);
          final String _tmpPostTags;
          _tmpPostTags = _cursor.getString(_cursorIndexOfPostTags);
          _tmpLoggedSession.setPostTags(_tmpPostTags);
          final String _tmpPostTagsExpressedAs;
          _tmpPostTagsExpressedAs = _cursor.getString(_cursorIndexOfPostTagsExpressedAs);
          _tmpLoggedSession.setPostTagsExpressedAs(_tmpPostTagsExpressedAs);
        }
        _result = new LogSessionRequest();
        final long _tmpGuid;
        _tmpGuid = _cursor.getLong(_cursorIndexOfGuid);
        _result.setGuid(_tmpGuid);
        final boolean _tmpNeedUpdate;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNeedUpdate);
        // For example, a stored 1 gives true and a stored 0 gives false.
        _tmpNeedUpdate = _tmp_1 != 0;
        _result.setNeedUpdate(_tmpNeedUpdate);
        final long _tmpResponseId;
        _tmpResponseId = _cursor.getLong(_cursorIndexOfResponseId);
        _result.setResponseId(_tmpResponseId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        // The session, or null, is attached last, after the scalar fields have been copied from
        // the cursor.
        _result.setLoggedSession(_tmpLoggedSession);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor before releasing the statement, on both the found and not-found paths,
      // and also when column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LogSessionRequest> getAll() {
    // Despite the name, returns only rows flagged needUpdate = 1 with a positive guid, in
    // ascending guid order. Rows saved with needUpdate false never appear here.
    final String _sql = "SELECT * FROM LogSessionRequest WHERE needUpdate = 1 AND guid > 0 ORDER BY guid";
    // Takes a pooled query object with no arguments, released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfNeedUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needUpdate");
      final int _cursorIndexOfResponseId = CursorUtil.getColumnIndexOrThrow(_cursor, "responseId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfEnded = CursorUtil.getColumnIndexOrThrow(_cursor, "ended");
      final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
      final int _cursorIndexOfMentalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mentalStatus");
      final int _cursorIndexOfPhysicalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalStatus");
      final int _cursorIndexOfEmotions = CursorUtil.getColumnIndexOrThrow(_cursor, "emotions");
      final int _cursorIndexOfEmotionsExpressedAs = CursorUtil.getColumnIndexOrThrow(_cursor, "emotionsExpressedAs");
      final int _cursorIndexOfPostMentalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "postMentalStatus");
      final int _cursorIndexOfPostPhysicalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "postPhysicalStatus");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfPostTags = CursorUtil.getColumnIndexOrThrow(_cursor, "postTags");
      final int _cursorIndexOfPostTagsExpressedAs = CursorUtil.getColumnIndexOrThrow(_cursor, "postTagsExpressedAs");
      // Capacity is set to the row count so the list does not grow while rows are added.
      final List<LogSessionRequest> _result = new ArrayList<LogSessionRequest>(_cursor.getCount());
      // Each row is mapped exactly as in findById; an empty result returns an empty list, not
      // null.
      while(_cursor.moveToNext()) {
        final LogSessionRequest _item;
        final LoggedSession _tmpLoggedSession;
        final boolean _tmp;
        // A row whose session columns are all null carries no logged session
        _tmp = _cursor.isNull(_cursorIndexOfSessionId) && _cursor.isNull(_cursorIndexOfEnded) && _cursor.isNull(_cursorIndexOfStartedAt) && _cursor.isNull(_cursorIndexOfMentalStatus) && _cursor.isNull(_cursorIndexOfPhysicalStatus) && _cursor.isNull(_cursorIndexOfEmotions) && _cursor.isNull(_cursorIndexOfEmotionsExpressedAs) && _cursor.isNull(_cursorIndexOfPostMentalStatus) && _cursor.isNull(_cursorIndexOfPostPhysicalStatus) && _cursor.isNull(_cursorIndexOfTags) && _cursor.isNull(_cursorIndexOfPostTags) && _cursor.isNull(_cursorIndexOfPostTagsExpressedAs);
        if (_tmp) {
          _tmpLoggedSession = null;
        } else {
          _tmpLoggedSession = new LoggedSession();
          final long _tmpSessionId;
          _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
          _tmpLoggedSession.setSessionId(_tmpSessionId);
          final String _tmpEnded;
          _tmpEnded = _cursor.getString(_cursorIndexOfEnded);
          _tmpLoggedSession.setEnded(_tmpEnded);
          final String _tmpStartedAt;
          _tmpStartedAt = _cursor.getString(_cursorIndexOfStartedAt);
          _tmpLoggedSession.setStartedAt(_tmpStartedAt);
          final int _tmpMentalStatus;
          _tmpMentalStatus = _cursor.getInt(_cursorIndexOfMentalStatus);
          _tmpLoggedSession.setMentalStatus(_tmpMentalStatus);
          final int _tmpPhysicalStatus;
          _tmpPhysicalStatus = _cursor.getInt(_cursorIndexOfPhysicalStatus);
          _tmpLoggedSession.setPhysicalStatus(_tmpPhysicalStatus);
          final String _tmpEmotions;
          _tmpEmotions = _cursor.getString(_cursorIndexOfEmotions);
          _tmpLoggedSession.setEmotions(_tmpEmotions);
          final String _tmpEmotionsExpressedAs;
          _tmpEmotionsExpressedAs = _cursor.getString(_cursorIndexOfEmotionsExpressedAs);
          _tmpLoggedSession.setEmotionsExpressedAs(_tmpEmotionsExpressedAs);
          final int _tmpPostMentalStatus;
          _tmpPostMentalStatus = _cursor.getInt(_cursorIndexOfPostMentalStatus);
          _tmpLoggedSession.setPostMentalStatus(_tmpPostMentalStatus);
          final int _tmpPostPhysicalStatus;
          _tmpPostPhysicalStatus = _cursor.getInt(_cursorIndexOfPostPhysicalStatus);
          _tmpLoggedSession.setPostPhysicalStatus(_tmpPostPhysicalStatus);
          final String _tmpTags;
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
          _tmpLoggedSession.setTags(_tmpTags);
          final String _tmpPostTags;
          _tmpPostTags = _cursor.getString(_cursorIndexOfPostTags);
          _tmpLoggedSession.setPostTags(_tmpPostTags);
          final String _tmpPostTagsExpressedAs;
          _tmpPostTagsExpressedAs = _cursor.getString(_cursorIndexOfPostTagsExpressedAs);
          _tmpLoggedSession.setPostTagsExpressedAs(_tmpPostTagsExpressedAs);
        }
        _item = new LogSessionRequest();
        final long _tmpGuid;
        _tmpGuid = _cursor.getLong(_cursorIndexOfGuid);
        _item.setGuid(_tmpGuid);
        final boolean _tmpNeedUpdate;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNeedUpdate);
        // A stored 0 gives false, but the WHERE clause already limits this column to 1.
        _tmpNeedUpdate = _tmp_1 != 0;
        _item.setNeedUpdate(_tmpNeedUpdate);
        final long _tmpResponseId;
        _tmpResponseId = _cursor.getLong(_cursorIndexOfResponseId);
        _item.setResponseId(_tmpResponseId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        _item.setLoggedSession(_tmpLoggedSession);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insert(LogSessionRequest logSessionRequest) {
    // The assert runs before the transaction opens, so a call from the wrong context fails without
    // starting one.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the row id of the inserted or replacing row, which is the key chosen by the table
      // when guid was 0.
      long _result = insertAdapter.insertAndReturnId(logSessionRequest);
      // Marks the transaction to commit; if the insert throws first, this is skipped and
      // endTransaction rolls back.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      // Always ends the transaction, committing only when it was marked successful above.
      database.endTransaction();
    }
  }

  @Override
  public int update(LogSessionRequest logSessionRequest) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows changed, so the result is 0 when no row has this guid
      // and 1 when one does.
      _total += updateAdapter.handle(logSessionRequest);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }
}
