/*
 * Creates the right job instance for each tag the android-job JobManager hands over, and offers
 * static helpers that cancel jobs or schedule both periodic jobs. The tags in create must match
 * the tags each job passes to JobRequest.Builder.
 */
package org.alsanix.app.common.jobs;

import androidx.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.evernote.android.job.JobManager;

public class AppJobCreator implements JobCreator {

    @Override
    public Job create(@NonNull String tag) {
        switch (tag) {
            case "ContentJob" :
                return new ContentJob();
            case "UserDataJob" :
                return new UserDataJob();
            default:
                // An unknown tag yields null, so the job manager has nothing to run for that tag.
                return null;
        }
    }

    public static void cancelAll() {
        JobManager.instance().cancelAll();
    }

    public static void cancelByTag(String jobTag) {
        JobManager.instance().cancelAllForTag(jobTag);
    }

    /**
     * Each job's scheduleJob adds a request without cancelling any earlier one.
     */
    public static void scheduleAll() {
        ContentJob.scheduleJob();
        UserDataJob.scheduleJob();
    }

}
