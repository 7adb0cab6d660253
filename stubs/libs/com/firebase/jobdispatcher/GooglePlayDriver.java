// Stand-in for com.firebase.jobdispatcher.GooglePlayDriver (firebase-jobdispatcher, not served).
package com.firebase.jobdispatcher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs each scheduled job at the start of its execution window by starting the job's service
 * with an ACTION_EXECUTE intent. A job waiting under the same tag is replaced only when the new
 * job asks for it.
 */
public class GooglePlayDriver {

    private static final Map<String, Handler> PENDING = new HashMap<>();

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context;
    }

    int schedule(final Job job) {
        synchronized (PENDING) {
            Handler waiting = PENDING.get(job.tag);
            if (waiting != null) {
                if (!job.replaceCurrent) {
                    return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
                }
                waiting.removeCallbacksAndMessages(null);
            }
            final Handler handler = new Handler(Looper.getMainLooper());
            PENDING.put(job.tag, handler);
            // This stub runs the job on the main looper exactly at windowStart, in memory only.
            // The library instead hands the job to Google Play services to run within its window.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    synchronized (PENDING) {
                        if (PENDING.get(job.tag) == handler) {
                            PENDING.remove(job.tag);
                        }
                    }
                    context.startService(job.toIntent(context));
                }
            }, job.trigger.windowStart * 1000L);
        }
        return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
    }
}
