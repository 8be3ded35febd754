/*
 * Declares the storage operations for LogSessionRequest records: insert returning a long, update
 * returning an int, fetch all, and look up by guid.
 */
package org.alsanix.app.api.dao;

import java.util.List;

import org.alsanix.app.sbtapi.model.logged_sessions.LogSessionRequest;

public interface LogSessionDao {
    public long insert(LogSessionRequest logRequest);

    public int update(LogSessionRequest logRequest);

    public List<LogSessionRequest> getAll();

    public LogSessionRequest findById(long guid);
}
