// Stand-in for com.firebase.jobdispatcher.Job (firebase-jobdispatcher, not served).
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * A job to run once by starting its JobService. Jobs live in memory only and are not recurring.
 */
public final class Job implements JobParameters {

    private static final String EXTRA_TAG = "com.firebase.jobdispatcher.TAG";
    private static final String EXTRA_EXTRAS = "com.firebase.jobdispatcher.EXTRAS";
    private static final String EXTRA_INITIAL_BACKOFF = "com.firebase.jobdispatcher.INITIAL_BACKOFF";
    private static final String EXTRA_MAXIMUM_BACKOFF = "com.firebase.jobdispatcher.MAXIMUM_BACKOFF";
    private static final String EXTRA_ATTEMPT = "com.firebase.jobdispatcher.ATTEMPT";

    final Class<? extends JobService> service;
    final String tag;
    final JobTrigger trigger;
    final boolean replaceCurrent;
    final RetryStrategy retryStrategy;
    final Bundle extras;
    final int attempt;

    private Job(Class<? extends JobService> service, String tag, JobTrigger trigger, boolean replaceCurrent,
                RetryStrategy retryStrategy, Bundle extras, int attempt) {
        this.service = service;
        this.tag = tag;
        this.trigger = trigger;
        this.replaceCurrent = replaceCurrent;
        this.retryStrategy = retryStrategy;
        this.extras = extras;
        this.attempt = attempt;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public Bundle getExtras() {
        return extras;
    }

    /**
     * The intent that starts the job's service to run it.
     */
    Intent toIntent(Context context) {
        return new Intent(JobService.ACTION_EXECUTE)
                .setClass(context, service)
                .putExtra(EXTRA_TAG, tag)
                .putExtra(EXTRA_EXTRAS, extras)
                .putExtra(EXTRA_INITIAL_BACKOFF, retryStrategy.initialBackoff)
                .putExtra(EXTRA_MAXIMUM_BACKOFF, retryStrategy.maximumBackoff)
                .putExtra(EXTRA_ATTEMPT, attempt);
    }

    static Job fromIntent(JobService service, Intent intent) {
        RetryStrategy retryStrategy = new RetryStrategy(
                intent.getIntExtra(EXTRA_INITIAL_BACKOFF, RetryStrategy.DEFAULT_EXPONENTIAL.initialBackoff),
                intent.getIntExtra(EXTRA_MAXIMUM_BACKOFF, RetryStrategy.DEFAULT_EXPONENTIAL.maximumBackoff));
        Bundle extras = intent.getBundleExtra(EXTRA_EXTRAS);
        return new Job(service.getClass(), intent.getStringExtra(EXTRA_TAG), Trigger.executionWindow(0, 0), true,
                retryStrategy, extras != null ? extras : new Bundle(), intent.getIntExtra(EXTRA_ATTEMPT, 0));
    }

    /**
     * The same job, to run again after the retry strategy's backoff.
     */
    Job retry() {
        int backoff = retryStrategy.backoff(attempt);
        return new Job(service, tag, Trigger.executionWindow(backoff, backoff), true, retryStrategy, extras, attempt + 1);
    }

    public static final class Builder {

        private Class<? extends JobService> service;
        private String tag;
        private JobTrigger trigger = Trigger.executionWindow(0, 0);
        private boolean replaceCurrent;
        private RetryStrategy retryStrategy = RetryStrategy.DEFAULT_EXPONENTIAL;
        private Bundle extras = new Bundle();

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Only one-off jobs are supported.
         */
        public Builder setRecurring(boolean recurring) {
            if (recurring) {
                throw new UnsupportedOperationException("Recurring jobs are not supported by this stand-in");
            }
            return this;
        }

        /**
         * Jobs are kept in memory only, so every lifetime ends at the next boot at the latest.
         */
        public Builder setLifetime(int lifetime) {
            // The argument is ignored here, unlike the library, which can keep a Lifetime.FOREVER
            // job across reboots.
            return this;
        }

        public Builder setTrigger(JobTrigger trigger) {
            this.trigger = trigger;
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            this.retryStrategy = retryStrategy;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras != null ? extras : new Bundle();
            return this;
        }

        public Job build() {
            // Only a missing service or tag is rejected here, with IllegalStateException. The
            // library's builder runs its validator and throws ValidationException.
            if (service == null || tag == null) {
                throw new IllegalStateException("A job needs a service and a tag");
            }
            return new Job(service, tag, trigger, replaceCurrent, retryStrategy, extras, 0);
        }
    }
}
