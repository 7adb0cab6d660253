/*
 * Registers a circular geofence around fixed coordinates and briefly listens to GPS. Enter and
 * exit transitions are delivered to GeofenceTransitionsService, which records the result in the
 * "inside_stadium" preference that isInsideStadium reads back. setupGeofencing adds the geofence
 * first, then starts location updates. A static flag, guarded by synchronized, keeps only one
 * 30-second location request running at a time.
 */
package ch.dorvovex.youngboys.geofence;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;

import ch.dorvovex.youngboys.PrefsHelper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;

import timber.log.Timber;

public class GeofenceManager {

    private static double STADIUM_LAT = 46.963131;
    private static double STADIUM_LNG = 7.464934;
    /**
     * Radius of the circular region in metres.
     */
    public static float GEOFENCE_RADIUS_M = 250f;

    /**
     * True from the start of a location request until its 30-second timer removes the listener.
     */
    private static boolean locationRequested;

    private static PendingIntent getGeofencePendingIntent(Context context) {
        Intent intent = new Intent(context, GeofenceTransitionsService.class);
        // Request code 0 with FLAG_UPDATE_CURRENT returns the same PendingIntent on every call, so
        // repeated registrations target one service intent.
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static boolean isInsideStadium(Context context) {
        // Returns false until a transition has been recorded.
        return PrefsHelper.getBooleanOrDefault(context, "AppPreferences", "inside_stadium", false);
    }

    public synchronized static void requestLocationUpdates(final Context context) {
        if (locationRequested) {
            return;
        }

        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // The GPS provider needs the fine location permission. Without it, the method returns
        // before setting the flag, so a later call can try again.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        locationRequested = true;

        final LocationListener locationListener = new StadiumLocationListener();
        // Asks for GPS fixes no more often than every 10000 ms and 10 m of movement.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 10, locationListener);

        // new Handler() binds to the calling thread's Looper, so the caller must run on a thread
        // that has one. After 30000 ms the listener is removed and the flag cleared, so a later
        // call can start a new window.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                locationManager.removeUpdates(locationListener);
                locationRequested = false;
            }
        }, 30000);
    }

    /**
     * Returns the built client with logging callbacks only. Building does not connect it.
     */
    public synchronized static GoogleApiClient buildApiClient(Context context) {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context);
        builder.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                      @Override
                      public void onConnected(Bundle bundle) {
                          Timber.i("Connected to GoogleApiClient");
                      }

                      @Override
                      public void onConnectionSuspended(int i) {
                          Timber.d("onConnectionSuspended: " + i);
                      }
                  }
        );
        builder.addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {

                      @Override
                      public void onConnectionFailed(ConnectionResult connectionResult) {
                          Timber.d("onConnectionFailed: " + connectionResult.getErrorCode());
                      }
                  }
        );
        builder.addApi(LocationServices.API);
        return builder.build();
    }

    public static void addGeofence(Context context, GoogleApiClient googleApiClient, final double latitude, final double longitude, final float radius) {
        try {
            // Throws SecurityException when location permission is missing. The exception is only
            // logged and no geofence is added.
            LocationServices.getGeofencingClient(context).addGeofences(buildGeofencingRequest(latitude, longitude, radius), getGeofencePendingIntent(context));
        } catch (SecurityException securityException) {
            Timber.d(securityException, "App does not use ACCESS_FINE_LOCATION permission");
        }
    }

    public static void setupGeofencing(Context context, GoogleApiClient googleApiClient) {
        addGeofence(context, googleApiClient, STADIUM_LAT, STADIUM_LNG, GEOFENCE_RADIUS_M);
        requestLocationUpdates(context);
    }

    private static GeofencingRequest buildGeofencingRequest(double lat, double lng, float radius) {
        // Geofences are keyed by request id, so adding again with this fixed id replaces the
        // earlier one rather than adding a second.
        Geofence geofence = new Geofence.Builder()
                .setRequestId("YB Stadium")
                .setCircularRegion(lat, lng, radius)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                .build();

        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // If the device is already inside when the geofence is added, an enter transition fires at
        // once, so the preference is set without crossing the boundary.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
        builder.addGeofence(geofence);
        return builder.build();
    }
}
