package org.alsanix.app.api.dao;

import java.util.List;

import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;

/**
 * Stores LogMeditationRequest entries. sessionGuid groups the requests of one logged session.
 */
public interface MeditationRequestDao {

	int delete(LogMeditationRequest request);

	long insert(LogMeditationRequest request);

	int update(LogMeditationRequest request);

	// the requests of one logged session that still need to be sent
	List<LogMeditationRequest> getRequestsForSession(long sessionGuid);

	LogMeditationRequest getRequest(long id);

}
