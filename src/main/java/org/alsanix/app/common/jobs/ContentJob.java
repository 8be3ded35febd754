/*
 * Background job that refreshes content through SyncManager, on any network, about once an hour.
 * Each run queues the next run itself, so the chain only continues while runs get to
 * cancelAndSchedule.
 */
package org.alsanix.app.common.jobs;

import androidx.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;

import java.util.concurrent.TimeUnit;

import org.alsanix.app.common.SyncManager;

public class ContentJob extends Job {

    /**
     * Hours between runs, turned into milliseconds in scheduleJob.
     */
    private static final Long intervalHours = 1L;

    /**
     * Removes any request already pending for this tag before scheduling, so only one request is
     * left waiting.
     */
    public static void cancelAndSchedule() {
        AppJobCreator.cancelByTag("ContentJob");
        scheduleJob();
    }

    public static void scheduleJob() {
        JobRequest.Builder jobRequestBuilder = new JobRequest.Builder("ContentJob")
                //Request any network access
                .setRequiredNetworkType(JobRequest.NetworkType.ANY);

        // For example, 1 hour becomes 3,600,000 ms, so the run may start from one hour after
        // scheduling up to MIN_FLEX later.
        long interval = TimeUnit.HOURS.toMillis(intervalHours);
        // Timing of the next run: one interval, widened by JobRequest.MIN_FLEX on the upper bound
        jobRequestBuilder.setExecutionWindow(interval, interval + JobRequest.MIN_FLEX);

        // Schedule the job
        jobRequestBuilder.build().schedule();
    }

    @Override
    @NonNull
    protected Result onRunJob(@NonNull Params params) {
        SyncManager.getInstance().refreshContent();
        // This job has no periodic request of its own, so this call is what brings the next run.
        cancelAndSchedule();
        return Result.SUCCESS;
    }
}
