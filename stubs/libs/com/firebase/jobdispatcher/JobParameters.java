// Stand-in for com.firebase.jobdispatcher.JobParameters (firebase-jobdispatcher, not served).
package com.firebase.jobdispatcher;

import android.os.Bundle;

/**
 * What a running job is told about itself.
 */
public interface JobParameters {

    /**
     * The library's interface also gives the service, trigger and more.
     */
    String getTag();

    Bundle getExtras();
}
