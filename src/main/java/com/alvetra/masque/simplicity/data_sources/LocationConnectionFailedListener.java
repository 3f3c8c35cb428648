/*
 * Only logs a failed Google API connection. That cycle then gets no location or weather, and the
 * saved data keeps its earlier weather fields.
 */
package com.alvetra.masque.simplicity.data_sources;

import com.alvetra.util.Logger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

class LocationConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {

    final BackgroundUpdate owner;

    LocationConnectionFailedListener(BackgroundUpdate o){
        this.owner = o;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Logger.error("BackgroundUpdate Receiver", "Failed to connect to GoogleAPI for location data.");
    }
}
