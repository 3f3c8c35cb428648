/*
 * Turns a stream of fused-location updates into one fix. On the first location it unregisters
 * itself from the manager's client, then passes the location to the callback, so the callback is
 * called for one location.
 */
package com.alvetra.masque.simplicity.data_sources;

import android.location.Location;

import com.alvetra.util.Logger;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;

class SingleLocationListener implements LocationListener {

    final UserLocationManager locationManager;
    final LocationCallback callback;

    SingleLocationListener(UserLocationManager l, LocationCallback c){
        this.locationManager = l;
        this.callback = c;
    }

    @Override
    public void onLocationChanged(Location location) {
        Logger.verbose("UserLocationManager", "Location acquired: " + location.getLatitude() + ", " + location.getLongitude());

        /* Stop location updates after this single fix. */
        LocationServices.FusedLocationApi.removeLocationUpdates(locationManager.client, this);
        callback.onLocationReceived(location);
    }
}
