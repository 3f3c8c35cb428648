package com.alvetra.masque.simplicity.data_sources;

import android.location.Location;

import com.alvetra.util.Logger;
import com.google.android.gms.location.g;
import com.google.android.gms.location.i;

/**
 * Delivers one fix and then stops listening.
 */
class SingleLocationListener implements g {

    final UserLocationManager locationManager;
    final LocationCallback callback;

    SingleLocationListener(UserLocationManager l, LocationCallback c){
        this.locationManager = l;
        this.callback = c;
    }

    @Override
    public void a(Location location) {
        Logger.verbose("UserLocationManager", "Location acquired: " + location.getLatitude() + ", " + location.getLongitude());

        /* Stop location updates after this single fix. */
        i.b.a(locationManager.client, this);
        // Called after removal, so even if the callback throws, the request stays removed.
        callback.onLocationReceived(location);
    }
}
