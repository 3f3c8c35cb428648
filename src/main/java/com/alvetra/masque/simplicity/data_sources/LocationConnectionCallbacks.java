package com.alvetra.masque.simplicity.data_sources;

import android.os.Bundle;

import com.alvetra.util.Logger;
import com.google.android.gms.common.api.r;

/**
 * Starts the location request once connected, but only after the owner has created its location
 * manager.
 */
class LocationConnectionCallbacks implements r{

    final BackgroundUpdate owner;

    LocationConnectionCallbacks(BackgroundUpdate o){
        this.owner = o;
    }

    @Override
    public void a(int cause) {
        Logger.verbose("BackgroundUpdate Receiver", "onConnectionSuspended();");
    }

    @Override
    public void a(Bundle bundle) {
        Logger.verbose("BackgroundUpdate Receiver", "Connected to GoogleAPI for Location Data.");
        if(owner.locationManager != null){
            owner.locationManager.requestLocation(new LocationReceiver(this));
        }
    }
}
