/*
 * Gives the GPS burst a listener to register. Each fix is only written to the debug log, and
 * status and provider changes do nothing.
 */
package ch.dorvovex.youngboys.geofence;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import timber.log.Timber;

/**
 * Receives the GPS fixes of a location burst. Its registration keeps GPS on, which lets the
 * geofence service see where the device is; the fixes themselves are only logged.
 */
public class StadiumLocationListener implements LocationListener {

    @Override
    public void onLocationChanged(Location location) {
        Timber.d("Location update: %s", location);
    }

    /**
     * These callbacks need no handling, since the listener matters only while it is registered.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
