/*
 * Stores ModalUsage records in their own table and reads them all back in key order, using the
 * database that Room manages. The constructor builds adapters that bind the four fields to fixed
 * column positions. insert and delete run inside their own transactions, and getAll maps cursor
 * rows into objects, partly through the constructor and partly through setters.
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

import org.alsanix.app.api.entity.remote.ModalUsage;

/**
 * Implements ModModRequestDao over a single table.
 */
public final class ModModRequestDaoImpl implements ModModRequestDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ModalUsage> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<ModalUsage> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<ModalUsage> updateAdapter;

  public ModModRequestDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<ModalUsage>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, ModalUsage value) {
        // A guid of 0 becomes NULL through the nullif in the query, so the table can pick the key
        // for a new record.
        statement.bindLong(1, value.getGuid());
        if (value.getContentId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getContentId());
        }
        if (value.getContentType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getContentType());
        }
        if (value.getUsedAt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getUsedAt());
        }
      }

      @Override
      public String createQuery() {
        // OR ABORT makes an insert with an existing guid fail with a constraint exception; the
        // transaction in insert then rolls back.
        return "INSERT OR ABORT INTO `ModModRequest` (`guid`,`contentId`,`contentType`,`usedAt`) VALUES (nullif(?, 0),?,?,?)";
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ModalUsage>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, ModalUsage value) {
        statement.bindLong(1, value.getGuid());
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `ModModRequest` WHERE `guid` = ?";
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ModalUsage>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, ModalUsage value) {
        statement.bindLong(1, value.getGuid());
        if (value.getContentId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getContentId());
        }
        if (value.getContentType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getContentType());
        }
        if (value.getUsedAt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getUsedAt());
        }
        statement.bindLong(5, value.getGuid());
      }

      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ModModRequest` SET `guid` = ?,`contentId` = ?,`contentType` = ?,`usedAt` = ? WHERE `guid` = ?";
      }
    };
  }

  @Override
  public void delete(ModalUsage modalUsage) {
    // Throws if called inside a coroutine-based transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Deletes by guid only; an object whose guid matches no row changes nothing and raises no
      // error.
      deleteAdapter.handle(modalUsage);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insert(ModalUsage modalUsage) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the row id of the new record, which is the chosen key when guid was 0.
      long _result = insertAdapter.insertAndReturnId(modalUsage);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<ModalUsage> getAll() {
    // Returns every row, unfiltered, in ascending guid order; an empty table gives an empty list.
    final String _sql = "SELECT * FROM ModModRequest ORDER BY guid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfUsedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "usedAt");
      final List<ModalUsage> _result = new ArrayList<ModalUsage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ModalUsage _item;
        final String _tmpContentId;
        _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        final String _tmpUsedAt;
        _tmpUsedAt = _cursor.getString(_cursorIndexOfUsedAt);
        // contentId and usedAt go through the constructor, while guid and contentType are set
        // afterwards through setters.
        _item = new ModalUsage(_tmpContentId,_tmpUsedAt);
        final long _tmpGuid;
        _tmpGuid = _cursor.getLong(_cursorIndexOfGuid);
        _item.setGuid(_tmpGuid);
        final String _tmpContentType;
        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        _item.setContentType(_tmpContentType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
