/*
 * Receives one location fix and logs its coordinates, provider and altitude. It then starts the
 * weather request on the `BackgroundUpdate` reached through the callbacks object it was built
 * with.
 */
package com.alvetra.masque.simplicity.data_sources;

import android.location.Location;

import com.alvetra.util.Logger;

class LocationReceiver implements LocationCallback{

    final LocationConnectionCallbacks callbacks;
    LocationReceiver(LocationConnectionCallbacks cb){
        this.callbacks = cb;
    }

    @Override
    public void onLocationReceived(Location l) {
        Logger.verbose("BackgroundUpdate Receiver", "Location Data received.");
        Logger.verbose("BackgroundUpdate Receiver", "Location: [" + l.getLatitude() + "," + l.getLongitude() + "]");
        Logger.verbose("BackgroundUpdate Receiver", "Location: Provider: " + l.getProvider());
        Logger.verbose("BackgroundUpdate Receiver", "Location: Altitude: " + l.getAltitude());

        // `requestWeather` relies on the owner's `context` and queue, which the owner's
        // `onReceive` has already set.
        callbacks.owner.requestWeather(l);
    }
}
