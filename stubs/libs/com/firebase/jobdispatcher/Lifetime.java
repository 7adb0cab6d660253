// Stand-in for com.firebase.jobdispatcher.Lifetime (firebase-jobdispatcher, not served).
package com.firebase.jobdispatcher;

/**
 * How long a scheduled job is kept. The stand-in keeps every job in memory only, which never
 * outlasts a reboot.
 */
public final class Lifetime {

    /**
     * There is no FOREVER constant here, unlike the library.
     */
    public static final int UNTIL_NEXT_BOOT = 1;

    private Lifetime() {
    }
}
