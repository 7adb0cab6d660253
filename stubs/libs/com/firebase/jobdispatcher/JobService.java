// Stand-in for com.firebase.jobdispatcher.JobService (firebase-jobdispatcher, not served).
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A service that runs the jobs the driver starts it with. A job finished with needsReschedule is
 * scheduled again after its retry strategy's backoff.
 */
public abstract class JobService extends Service {

    public static final String ACTION_EXECUTE = "com.firebase.jobdispatcher.ACTION_EXECUTE";

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL_RETRY = 1;
    public static final int RESULT_FAIL_NORETRY = 2;

    private int runningJobs;

    /**
     * Returns true while the job goes on in the background; it then calls jobFinished.
     */
    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_EXECUTE.equals(intent.getAction())) {
            Job job = Job.fromIntent(this, intent);
            runningJobs++;
            if (!onStartJob(job)) {
                jobFinished(job, false);
            }
        } else if (runningJobs == 0) {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        if (needsReschedule) {
            new GooglePlayDriver(getApplicationContext()).schedule(((Job) job).retry());
        }
        runningJobs--;
        if (runningJobs <= 0) {
            runningJobs = 0;
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, unlike the library's JobService, whose binder is how the library's driver
        // hands it jobs.
        return null;
    }
}
