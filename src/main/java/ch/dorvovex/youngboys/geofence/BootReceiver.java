/*
 * On any broadcast it receives, builds a Play services client and has GeofenceManager register the
 * stadium geofence and start a short location request.
 */
package ch.dorvovex.youngboys.geofence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        GoogleApiClient googleApiClient = GeofenceManager.buildApiClient(context);

        GeofenceManager.setupGeofencing(context, googleApiClient);
    }
}
