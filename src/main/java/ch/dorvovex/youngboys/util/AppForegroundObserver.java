/*
 * Tracks whether any activity of the app is resumed and tells listeners when that changes. init
 * registers one shared instance for activity lifecycle callbacks. A resume marks the app as in the
 * foreground, cancels any pending background check, and reports the foreground only when coming
 * from the background. A pause schedules a check 500 ms later, which reports the background only
 * if no activity has resumed since. When activity A pauses and activity B resumes within 500 ms,
 * the check is cancelled, so moving between activities produces no events.
 */
package ch.dorvovex.youngboys.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppForegroundObserver implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = AppForegroundObserver.class.getName();
    /**
     * Created and registered at most once per process through init.
     */
    private static AppForegroundObserver sInstance;
    private boolean inForeground = false;
    private boolean isPaused = true;
    /**
     * Built on the thread that creates the instance, which must have a Looper. Delayed checks run
     * on that thread.
     */
    private Handler handler = new Handler();
    private Runnable pendingBackgroundCheck;

    /**
     * Iteration walks a snapshot of the list, so adding a listener during dispatch does not throw
     * ConcurrentModificationException.
     */
    private List<Listener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Repeated calls return the existing instance and do not register it again, even when a
     * different Application is passed.
     */
    public static AppForegroundObserver init(Application app) {
        if (sInstance == null) {
            sInstance = new AppForegroundObserver();
            app.registerActivityLifecycleCallbacks(sInstance);
        }
        return sInstance;
    }

    public static AppForegroundObserver getInstance(Application app) {
        if (sInstance == null) {
            init(app);
        }
        return sInstance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        isPaused = false;

        // Captured before inForeground is set, so only the first resume after being in the
        // background notifies listeners.
        boolean wasBackground = !inForeground;
        inForeground = true;

        if (pendingBackgroundCheck != null) {
            handler.removeCallbacks(pendingBackgroundCheck);
        }

        if (wasBackground) {
            Log.i(TAG, "Went foreground");
            for (Listener l : listeners) {
                // Each listener is called in its own try, so one failing listener does not stop
                // the others from being called.
                try {
                    l.onBecameForeground();
                } catch (Exception e) {
                    Log.e(TAG, "Listener threw exception!", e);
                }
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        isPaused = true;

        // Only the check from the most recent pause stays scheduled.
        if (pendingBackgroundCheck != null) {
            handler.removeCallbacks(pendingBackgroundCheck);
        }
        // Only report background if no activity was resumed within the delay
        handler.postDelayed(
                pendingBackgroundCheck = new Runnable() {
                    @Override
                    public void run() {
                        // isPaused is false if an activity resumed after the pause. inForeground
                        // is false if the background was already reported.
                        if (inForeground && isPaused) {
                            inForeground = false;
                            Log.i(TAG, "Went background");
                            for (Listener l : listeners) {
                                try {
                                    l.onBecameBackground();
                                } catch (Exception e) {
                                    Log.e(TAG, "Listener threw exception!", e);
                                }
                            }
                        }
                    }
                },
                500);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    /**
     * The same listener can be added more than once and is then called once for each time it was
     * added.
     */
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public interface Listener {
        public void onBecameForeground();

        public void onBecameBackground();
    }
}
