// Stand-in for com.firebase.jobdispatcher.Trigger (firebase-jobdispatcher, not served).
package com.firebase.jobdispatcher;

public final class Trigger {

    private Trigger() {
    }

    /**
     * A window of seconds from the time of scheduling, e.g. (0, 1): run within the next second.
     */
    public static JobTrigger executionWindow(int windowStart, int windowEnd) {
        if (windowStart < 0 || windowEnd < windowStart) {
            throw new IllegalArgumentException("Invalid execution window: " + windowStart + ".." + windowEnd);
        }
        return new JobTrigger(windowStart, windowEnd);
    }
}
