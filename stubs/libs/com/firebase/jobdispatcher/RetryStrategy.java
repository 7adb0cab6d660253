// Stand-in for com.firebase.jobdispatcher.RetryStrategy (firebase-jobdispatcher, not served).
package com.firebase.jobdispatcher;

/**
 * How long to wait before running a job again that asked to be retried: the initial backoff,
 * doubled for each further attempt, at most the maximum backoff.
 */
public final class RetryStrategy {

    /**
     * There is no DEFAULT_LINEAR strategy here, unlike the library.
     */
    public static final RetryStrategy DEFAULT_EXPONENTIAL = new RetryStrategy(30, 3600);

    final int initialBackoff;
    final int maximumBackoff;

    RetryStrategy(int initialBackoff, int maximumBackoff) {
        this.initialBackoff = initialBackoff;
        this.maximumBackoff = maximumBackoff;
    }

    /**
     * Seconds to wait before retry number attempt (0 for the first retry).
     */
    int backoff(int attempt) {
        long backoff = (long) initialBackoff << Math.min(attempt, 30);
        return (int) Math.min(backoff, maximumBackoff);
    }
}
