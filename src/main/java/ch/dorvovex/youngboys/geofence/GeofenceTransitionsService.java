/*
 * Handles geofence transition intents on an IntentService worker thread. An error event is logged
 * and dropped. On an enter or exit, it stores the inside state in preferences, posts it on
 * BooleanFlagBus and as an in-app broadcast, and reschedules push token registration so the
 * backend receives the new "stadium" value. Any other transition type is logged as an error.
 */
package ch.dorvovex.youngboys.geofence;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import ch.dorvovex.youngboys.PrefsHelper;
import ch.dorvovex.youngboys.bus.BooleanFlagBus;
import ch.dorvovex.youngboys.bus.BooleanFlagEvent;
import ch.dorvovex.youngboys.gcm.FCMTaskService;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingEvent;
import com.google.firebase.iid.FirebaseInstanceId;

import timber.log.Timber;

public class GeofenceTransitionsService extends IntentService {

    public GeofenceTransitionsService() {
        // Name of the worker thread that runs onHandleIntent.
        super("GeofenceTransitionsIS");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);

        if (geofencingEvent.hasError()) {
            Timber.e(getErrorString(geofencingEvent.getErrorCode()));
            return;
        }

        int geofenceTransition = geofencingEvent.getGeofenceTransition();
        if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER ||
                geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {

            Timber.tag("transition").i(getTransitionName(geofenceTransition));

            // True on enter, false on exit. GeofenceManager.isInsideStadium and the registration
            // parameters read this value.
            PrefsHelper.putBoolean(this, "AppPreferences", "inside_stadium", geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER);

            if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                BooleanFlagBus.getInstance().post(new BooleanFlagEvent(true));
            } else {
                BooleanFlagBus.getInstance().post(new BooleanFlagEvent(false));
            }

            // LocalBroadcastManager delivers only inside this app. The extra carries the raw
            // transition constant.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("GeofenceTransitionsIntentService.BROADCAST")
                    .putExtra("GeofenceTransitionsIntentService.TRANSITION_TYPE", geofenceTransition));

            // Clears "sentTokenToServer" and queues a registration job whose parameters carry the
            // updated stadium flag. A null token schedules nothing.
            FCMTaskService.scheduleTokenRegistration(getApplicationContext(), FirebaseInstanceId.getInstance().getToken());

        } else {
            Timber.e(String.format("Geofence transition error: invalid transition type %d", geofenceTransition));
        }
    }

    public static String getErrorString(int errorCode) {
        // Three known status codes get specific text; every other code falls to the generic
        // message.
        switch (errorCode) {
            case GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE:
                return "Geofence service is not available now";
            case GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES:
                return "Your app has registered too many geofences";
            case GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS:
                return "You have provided too many PendingIntents to the addGeofences() call";
            default:
                return "Unknown error: the Geofence service is not available now";
        }
    }

    private String getTransitionName(int transition) {
        switch (transition) {
            case Geofence.GEOFENCE_TRANSITION_ENTER:
                return "Enter";
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                return "Exit";
        }
        return "Invalid";
    }
}
