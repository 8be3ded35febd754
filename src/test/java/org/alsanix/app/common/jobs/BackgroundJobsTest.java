/*
 * Starts the app and marks the content and user-data sync dates as long past. It then runs the
 * scheduled ContentJob and UserDataJob by hand and checks three things: each job refreshes its
 * date, content lands in the UI_SCREEN list, and both jobs remain scheduled. Finally it opens the
 * developer screen to check that it shows the new user-data date and the user id.
 */
package org.alsanix.app.common.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;

import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;

import org.alsanix.app.DevelopModeActivity;
import org.alsanix.app.R;
import org.alsanix.app.StartDriver;
import org.alsanix.app.StartedApp;
import org.alsanix.app.api.entity.local.UserSyncState;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.journal.ContentListCache;
import org.alsanix.app.journal.DeviceSessionCache;
import org.alsanix.app.sbtapi.database.local.LocalDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job [R]: the jobs the app schedules at its start refresh the content and the user data; the developer screen shows them. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest extends StartedApp {

    @Test
    public void eachScheduledJobRunsAgainstTheServer() {
        startApp();
        long userId = new DeviceSessionCache(app).load().getData().getAttributes().getUserId();
        // The date is long past, so any update by a job shows as a change.
        String old = "2000-01-01T00:00:00.000+00:00";
        UserSyncState stale = state(userId);
        stale.setLastContentUpdate(old);
        stale.setLastUserDataUpdate(old);
        // The row is inserted off the main thread and joined, so it is in place before the jobs
        // run.
        CompletableFuture.runAsync(() -> LocalDatabase.getInstance().localUserDataDao().insert(stale)).join();
        // The list starts empty, so the single entry after ContentJob shows that fresh content was
        // stored.
        new ContentListCache(app).putList("UI_SCREEN", new ArrayList<>());

        assertEquals(Job.Result.SUCCESS, run("ContentJob"));
        // waitFor polls until the stored content date differs from the old one, instead of reading
        // it once.
        waitFor(() -> !old.equals(state(userId).getLastContentUpdate()));
        assertEquals(1, new ContentListCache(app).getList("UI_SCREEN").size());

        assertEquals(Job.Result.SUCCESS, run("UserDataJob"));
        waitFor(() -> !old.equals(state(userId).getLastUserDataUpdate()));
        // each job schedules its next run
        assertFalse(JobManager.instance().getAllJobRequestsForTag("ContentJob").isEmpty());
        assertFalse(JobManager.instance().getAllJobRequestsForTag("UserDataJob").isEmpty());

        Activity developer = StartDriver.launch(new Intent(app, DevelopModeActivity.class));
        waitFor(() -> text(developer.getWindow().getDecorView(), R.id.textview_sync_data_user).contains(state(userId).getLastUserDataUpdate()));
        assertTrue(text(developer.getWindow().getDecorView(), R.id.textview_user_id).contains(String.valueOf(userId)));
    }

    /** android-job runs the request it holds for the tag, as its job services do. */
    private Job.Result run(String tag) {
        // Takes the first request held for the tag; with none scheduled, next throws
        // NoSuchElementException.
        JobRequest request = JobManager.instance().getAllJobRequestsForTag(tag).iterator().next();
        return new JobProxy.Common(app, new JobCat(tag), request.getJobId()).executeJobRequest(request, null);
    }

    /** The sync dates, read off the main thread as Room requires. */
    private static UserSyncState state(long userId) {
        return CompletableFuture.supplyAsync(() -> AppHelper.getSyncStateOrDefault(LocalDatabase.getInstance().localUserDataDao(), userId)).join();
    }
}
