/*
 * Declares storing user and identifier pairs, reading one, listing a user's pairs, and searching
 * them by pattern.
 */
package org.alsanix.app.api.dao;

import java.util.List;

import org.alsanix.app.api.entity.local.UserIdentifier;

public interface IndependentFlowDao {

	long insert(UserIdentifier userIdentifier);

	// identifierSearch is matched with LIKE
	List<UserIdentifier> searchFlows(long userId, String identifierSearch);

	UserIdentifier getFlow(long userId, String identifier);

	List<UserIdentifier> getFlowsForUser(long userId);
}
