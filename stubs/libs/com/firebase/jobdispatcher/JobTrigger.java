// Stand-in for com.firebase.jobdispatcher.JobTrigger (firebase-jobdispatcher, not served).
package com.firebase.jobdispatcher;

/**
 * When a job may run: between windowStart and windowEnd seconds after it was scheduled.
 */
public class JobTrigger {

    final int windowStart;
    final int windowEnd;

    JobTrigger(int windowStart, int windowEnd) {
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
    }
}
