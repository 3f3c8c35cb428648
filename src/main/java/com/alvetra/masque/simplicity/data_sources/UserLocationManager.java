/*
 * Wraps a Google API client that begins connecting to location services as soon as it is built,
 * reporting to the callbacks passed in. `requestLocation` needs a connected client, so it is
 * called from `LocationConnectionCallbacks.onConnected`. It hands back the last known location
 * directly unless a fresh fix is needed. A fix is requested when there is no last location, when
 * it is more than fifteen minutes old, or when it reports a speed above 26 m/s; a
 * `SingleLocationListener` then delivers that fix and stops the updates.
 */
package com.alvetra.masque.simplicity.data_sources;

import android.app.AlarmManager;
import android.content.Context;
import android.location.Location;

import com.alvetra.util.Logger;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

public class UserLocationManager {

    GoogleApiClient client;

    public UserLocationManager(Context context, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener onFail){
        // Built on the application context rather than the context passed in.
        client = new GoogleApiClient.Builder(context.getApplicationContext())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(callbacks)
                .addOnConnectionFailedListener(onFail)
                .build();
        // Connecting is asynchronous; the outcome arrives through the connection callbacks or the
        // failure listener.
        client.connect();
    }

    public void requestLocation(LocationCallback l){
        boolean acquireNewFix = false;
        // Use the last known location unless there is none, it is too old, or the user is moving fast.
        Logger.verbose("UserLocationManager", "Getting Location.");
        Location lm = LocationServices.FusedLocationApi.getLastLocation(client);
        if(lm != null) {
            if(lm.hasSpeed()) {
                Logger.verbose("UserLocationManager", "Location Speed: " + lm.getSpeed());
                // `getSpeed` is in metres per second, so a last fix moving at 30 m/s forces a
                // fresh one.
                if (lm.getSpeed() > 26) {
                    acquireNewFix = true;
                }
            }
            // For example, a last fix taken twenty minutes ago is older than fifteen minutes, so a
            // fresh one is requested.
            if(lm.getTime() < System.currentTimeMillis() - (AlarmManager.INTERVAL_FIFTEEN_MINUTES)){
                Logger.verbose("UserLocationManager", "Last location was too old.");
                acquireNewFix = true;
            }
        }else{
            acquireNewFix = true;
        }
        if(acquireNewFix) {
            Logger.verbose("UserLocationManager", "Acquiring new location data.");
            // Create location request
            LocationRequest locationRequest = LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                    .setInterval(1000L)
                    .setFastestInterval(1000L);

            // Request a single fix; the listener unregisters itself once a location arrives.
            LocationServices.FusedLocationApi.requestLocationUpdates(client, locationRequest, new SingleLocationListener(this, l));
        }else{
            // The callback runs synchronously inside this call, starting the weather request at
            // once.
            l.onLocationReceived(lm);
            Logger.verbose("UserLocationManager", "Old location used: " + lm.getLatitude() + ", " + lm.getLongitude());
        }
    }



}
