package org.alsanix.app.api.dao;

import java.util.List;

import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;

public interface MeditationRequestDao {

	int delete(LogMeditationRequest request);

	long insert(LogMeditationRequest request);

	List<LogMeditationRequest> getRequestsForUser(long userId);

	LogMeditationRequest getRequest(long id);

}
