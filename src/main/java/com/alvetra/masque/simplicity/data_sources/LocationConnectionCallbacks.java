/*
 * When the Google API client connects, asks the owner's current location manager for a location
 * and hands it to a `LocationReceiver`, which forwards it to the weather request. Suspension is
 * only logged.
 */
package com.alvetra.masque.simplicity.data_sources;

import android.os.Bundle;

import com.alvetra.util.Logger;
import com.google.android.gms.common.api.GoogleApiClient;

class LocationConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks{

    final BackgroundUpdate owner;

    LocationConnectionCallbacks(BackgroundUpdate o){
        this.owner = o;
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Logger.verbose("BackgroundUpdate Receiver", "onConnectionSuspended();");
    }

    @Override
    public void onConnected(Bundle bundle) {
        Logger.verbose("BackgroundUpdate Receiver", "Connected to GoogleAPI for Location Data.");
        // The owner swaps in a new manager on each update broadcast, so this asks whichever
        // manager is current.
        if(owner.locationManager != null){
            owner.locationManager.requestLocation(new LocationReceiver(this));
        }
    }
}
