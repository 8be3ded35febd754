/*
 * Declares writing a user's sync-state record and reading it back by userId.
 */
package org.alsanix.app.api.dao;

import org.alsanix.app.api.entity.local.UserSyncState;

public interface LocalUserDataDao {

	long insert(UserSyncState userSyncState);

	UserSyncState getUserData(long userId);
}
