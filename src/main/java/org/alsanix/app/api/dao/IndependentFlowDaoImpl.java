/*
 * Runs the IndependentFlow table's SQL through Room for the IndependentFlowDao methods. Each read
 * acquires a pooled RoomSQLiteQuery, binds the arguments and maps every cursor row to a
 * UserIdentifier by column name. In a finally block it closes the cursor and returns the query to
 * the pool. The one write wraps the insertion adapter in a transaction. Adapters and shared
 * statements are built once in the constructor on the same database.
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

import java.util.ArrayList;
import java.util.List;

import org.alsanix.app.api.entity.local.UserIdentifier;

@SuppressWarnings("unchecked")
public final class IndependentFlowDaoImpl implements IndependentFlowDao {

	/**
	 * Every adapter, shared statement and query in this class runs on this database.
	 */
	private final RoomDatabase database;
	private final EntityInsertionAdapter<UserIdentifier> insertionAdapter;
	private final EntityDeletionOrUpdateAdapter<UserIdentifier> deletionAdapter;
	private final EntityDeletionOrUpdateAdapter<UserIdentifier> updateAdapter;
	private final SharedSQLiteStatement deleteByUserStatement;
	private final SharedSQLiteStatement deleteByUserAndIdStatement;
	private final SharedSQLiteStatement deleteAllStatement;

	public IndependentFlowDaoImpl(RoomDatabase __db) {
		this.database = __db;
		// INSERT OR REPLACE makes a row that breaks a unique constraint replace the existing row
		// instead of failing the insert.
		this.insertionAdapter = new EntityInsertionAdapter<UserIdentifier>(__db) {
			@Override
			public String createQuery() {
				return "INSERT OR REPLACE INTO `IndependentFlow` (`userId`,`identifier`) VALUES (?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt,
								   UserIdentifier value) {
				stmt.bindLong(1, value.getUserId());
				// bindString does not accept null, so a null identifier is bound as SQL NULL.
				if (value.getIdentifier() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getIdentifier());
				}
			}
		};
		// Matches the row to delete on both userId and identifier, taken from the given object.
		this.deletionAdapter = new EntityDeletionOrUpdateAdapter<UserIdentifier>(__db) {
			@Override
			public String createQuery() {
				return "DELETE FROM `IndependentFlow` WHERE `userId` = ? AND `identifier` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt,
								   UserIdentifier value) {
				stmt.bindLong(1, value.getUserId());
				if (value.getIdentifier() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getIdentifier());
				}
			}
		};
		// Parameters 1 and 2 are the new values and 3 and 4 the WHERE key, all read from the same
		// object, so the update rewrites the row matching the object's own userId and identifier.
		this.updateAdapter = new EntityDeletionOrUpdateAdapter<UserIdentifier>(__db) {
			@Override
			public String createQuery() {
				return "UPDATE OR REPLACE `IndependentFlow` SET `userId` = ?,`identifier` = ? WHERE `userId` = ? AND `identifier` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt,
								   UserIdentifier value) {
				stmt.bindLong(1, value.getUserId());
				if (value.getIdentifier() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getIdentifier());
				}
				stmt.bindLong(3, value.getUserId());
				if (value.getIdentifier() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.getIdentifier());
				}
			}
		};
		this.deleteByUserStatement = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				return "DELETE FROM IndependentFlow WHERE userId = ?";
			}
		};
		this.deleteByUserAndIdStatement = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				return "DELETE FROM IndependentFlow WHERE userId = ? AND identifier = ?";
			}
		};
		this.deleteAllStatement = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				return "DELETE FROM IndependentFlow";
			}
		};
	}

	@Override
	public List<UserIdentifier> getFlowsForUser(long userId) {
		final String _sql = "SELECT * FROM IndependentFlow WHERE userId = ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, userId);
		// Room's check that this blocking query is not run inside a suspending transaction; below,
		// the cursor is not copied into memory (false) and no cancellation signal is passed
		// (null).
		this.database.assertNotSuspendingTransaction();
		final RoomDatabase db = this.database;
		final Cursor _cursor = DBUtil.query(db, _statement, false, null);
		try {
			// Columns are looked up by name, so the column order of SELECT * does not matter; a
			// missing column throws IllegalArgumentException.
			final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
			final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
			// Presized to the row count; no matching rows yields an empty list, never null.
			final List<UserIdentifier> _result = new ArrayList<>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final UserIdentifier _item;
				final long _tmpUserId;
				_tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
				final String _tmpIdentifier;
				_tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
				_item = new UserIdentifier(_tmpUserId, _tmpIdentifier);
				_result.add(_item);
			}
			return _result;
		} finally {
			// Closing the cursor and releasing the statement back to Room's pool happen even when
			// mapping throws.
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public UserIdentifier getFlow(long userId, String identifier) {
		final String _sql = "SELECT * FROM IndependentFlow WHERE userId = ? AND identifier = ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, userId);
		_argIndex = 2;
		// With a null identifier the query compares identifier = NULL, which SQL never treats as
		// true, so the method returns null.
		if (identifier == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, identifier);
		}
		this.database.assertNotSuspendingTransaction();
		final RoomDatabase db = this.database;
		final Cursor _cursor = DBUtil.query(db, _statement, false, null);
		try {
			final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
			final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
			final UserIdentifier _result;
			// Only the first row is used; no row gives null.
			if (_cursor.moveToFirst()) {
				final long _tmpUserId;
				_tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
				final String _tmpIdentifier;
				_tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
				_result = new UserIdentifier(_tmpUserId, _tmpIdentifier);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public long insert(UserIdentifier userIdentifier) {
		this.database.assertNotSuspendingTransaction();
		// If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction
		// rolls the insert back.
		this.database.beginTransaction();
		try {
			// Returns the row ID SQLite assigned to the inserted row.
			long result = this.insertionAdapter.insertAndReturnId(userIdentifier);
			this.database.setTransactionSuccessful();
			return result;
		} finally {
			this.database.endTransaction();
		}
	}

	@Override
	public List<UserIdentifier> searchFlows(long userId, String identifierSearch) {
		// The caller supplies any wildcards. Under SQLite's LIKE, % matches any run of characters
		// and _ matches one character, and ASCII letters compare case-insensitively, so med%
		// matches Meditation. A null pattern matches nothing.
		final String _sql = "SELECT * FROM IndependentFlow WHERE userId = ? AND identifier LIKE ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, userId);
		_argIndex = 2;
		if (identifierSearch == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, identifierSearch);
		}
		this.database.assertNotSuspendingTransaction();
		final RoomDatabase db = this.database;
		final Cursor _cursor = DBUtil.query(db, _statement, false, null);
		try {
			final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
			final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
			final List<UserIdentifier> _result = new ArrayList<>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final UserIdentifier _item;
				final long _tmpUserId;
				_tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
				final String _tmpIdentifier;
				_tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
				_item = new UserIdentifier(_tmpUserId, _tmpIdentifier);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}
}
