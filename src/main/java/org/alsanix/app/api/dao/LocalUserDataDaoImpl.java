/*
 * Stores and reads a user's sync-state row through Room. insert writes a UserSyncState inside a
 * transaction, and getUserData maps the first matching row back into one. The three timestamp
 * columns are nullable strings, stored and returned without parsing. Reads borrow a pooled query
 * and free it, with its cursor, in a finally block.
 */
package org.alsanix.app.api.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.alsanix.app.api.entity.local.UserSyncState;

@SuppressWarnings("unchecked")
public final class LocalUserDataDaoImpl implements LocalUserDataDao {

	/**
	 * Every adapter, shared statement and query in this class is built on this database.
	 */
	private final RoomDatabase database;
	private final EntityInsertionAdapter<UserSyncState> insertionAdapter;
	private final EntityDeletionOrUpdateAdapter<UserSyncState> deletionAdapter;
	private final EntityDeletionOrUpdateAdapter<UserSyncState> updateAdapter;
	private final SharedSQLiteStatement deleteByUserStatement;
	private final SharedSQLiteStatement deleteAllStatement;

	public LocalUserDataDaoImpl(RoomDatabase __db) {
		this.database = __db;
		// A row that clashes with an existing one on a unique constraint replaces it instead of
		// failing.
		this.insertionAdapter = new EntityInsertionAdapter<UserSyncState>(__db) {
			@Override
			public String createQuery() {
				return "INSERT OR REPLACE INTO `LocalUserData` (`userId`,`lastContentUpdate`,`lastUserDataUpdate`,`lastSync`) VALUES (?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt,
								   UserSyncState value) {
				stmt.bindLong(1, value.getUserId());
				// Each of the three strings is bound with bindNull when null, since bindString
				// rejects null.
				if (value.getLastContentUpdate() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getLastContentUpdate());
				}
				if (value.getLastUserDataUpdate() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getLastUserDataUpdate());
				}
				if (value.getLastSync() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.getLastSync());
				}
			}
		};
		// Rows are matched by userId alone.
		this.deletionAdapter = new EntityDeletionOrUpdateAdapter<UserSyncState>(__db) {
			@Override
			public String createQuery() {
				return "DELETE FROM `LocalUserData` WHERE `userId` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt,
								   UserSyncState value) {
				stmt.bindLong(1, value.getUserId());
			}
		};
		// userId fills both the SET list (parameter 1) and the WHERE clause (parameter 5), so the
		// row keeps its key and takes the three new strings.
		this.updateAdapter = new EntityDeletionOrUpdateAdapter<UserSyncState>(__db) {
			@Override
			public String createQuery() {
				return "UPDATE OR REPLACE `LocalUserData` SET `userId` = ?,`lastContentUpdate` = ?,`lastUserDataUpdate` = ?,`lastSync` = ? WHERE `userId` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt,
								   UserSyncState value) {
				stmt.bindLong(1, value.getUserId());
				if (value.getLastContentUpdate() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getLastContentUpdate());
				}
				if (value.getLastUserDataUpdate() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getLastUserDataUpdate());
				}
				if (value.getLastSync() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.getLastSync());
				}
				stmt.bindLong(5, value.getUserId());
			}
		};
		this.deleteByUserStatement = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				return "DELETE FROM LocalUserData WHERE userId = ?";
			}
		};
		this.deleteAllStatement = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				return "DELETE FROM LocalUserData";
			}
		};
	}

	@Override
	public long insert(UserSyncState userSyncState) {
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		// If the insert throws, the success mark is skipped and endTransaction rolls the write
		// back; on success the new row's ID is returned.
		try {
			long result = this.insertionAdapter.insertAndReturnId(userSyncState);
			this.database.setTransactionSuccessful();
			return result;
		} finally {
			this.database.endTransaction();
		}
	}

	@Override
	public UserSyncState getUserData(long userId) {
		final String _sql = "SELECT * FROM LocalUserData WHERE userId = ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, userId);
		this.database.assertNotSuspendingTransaction();
		final RoomDatabase db = this.database;
		// The cursor is not copied into memory (false) and no cancellation signal is passed
		// (null).
		final Cursor _cursor = DBUtil.query(db, _statement, false, null);
		try {
			final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
			final int _cursorIndexOfLastContentUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastContentUpdate");
			final int _cursorIndexOfLastUserDataUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUserDataUpdate");
			final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSync");
			final UserSyncState _result;
			// Only the first row is read; with no row for userId the method returns null rather
			// than an empty record.
			if (_cursor.moveToFirst()) {
				final long _tmpUserId;
				_tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
				// userId goes through the constructor and the strings through setters; getString
				// gives null for a NULL column, so any timestamp may come back null.
				_result = new UserSyncState(_tmpUserId);
				final String _tmpLastContentUpdate;
				_tmpLastContentUpdate = _cursor.getString(_cursorIndexOfLastContentUpdate);
				_result.setLastContentUpdate(_tmpLastContentUpdate);
				final String _tmpLastUserDataUpdate;
				_tmpLastUserDataUpdate = _cursor.getString(_cursorIndexOfLastUserDataUpdate);
				_result.setLastUserDataUpdate(_tmpLastUserDataUpdate);
				final String _tmpLastSync;
				_tmpLastSync = _cursor.getString(_cursorIndexOfLastSync);
				_result.setLastSync(_tmpLastSync);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			// Runs even when mapping throws, returning the query to Room's pool.
			_cursor.close();
			_statement.release();
		}
	}
}
