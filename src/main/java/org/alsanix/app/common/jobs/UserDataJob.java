/*
 * Background job that syncs all user data through SyncManager, on any network, about once an hour.
 * Each run cancels and reschedules its own tag, so the chain only lasts while runs reach that
 * call.
 */
package org.alsanix.app.common.jobs;

import androidx.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;

import java.util.concurrent.TimeUnit;

import org.alsanix.app.common.SyncManager;

public class UserDataJob extends Job {

    public static void cancelAndSchedule() {
        AppJobCreator.cancelByTag("UserDataJob");
        scheduleJob();
    }

    public static void scheduleJob() {
        JobRequest.Builder jobRequestBuilder = new JobRequest.Builder("UserDataJob")
                //Request any network access
                .setRequiredNetworkType(JobRequest.NetworkType.ANY);

        // Here the one-hour interval is written inline: 3,600,000 ms to the start of the window,
        // plus MIN_FLEX to its end.
        long interval = TimeUnit.HOURS.toMillis(1);
        // Timing of the next run: one interval, widened by JobRequest.MIN_FLEX on the upper bound
        jobRequestBuilder.setExecutionWindow(interval, interval + JobRequest.MIN_FLEX);

        // Schedule the job
        jobRequestBuilder.build().schedule();
    }

    @Override
    @NonNull
    protected Result onRunJob(@NonNull Params params) {
        // The sync is called with null and false as its two arguments.
        SyncManager.getInstance().syncAllData(null, false);
        // Rescheduling comes after the sync call returns. Cancelling first keeps a single pending
        // request for the tag.
        cancelAndSchedule();
        return Result.SUCCESS;
    }
}
