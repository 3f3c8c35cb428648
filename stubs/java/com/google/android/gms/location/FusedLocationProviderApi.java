package com.google.android.gms.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Play services' fused location provider, handing on to the platform
 * LocationManager: getLastLocation gives the newest fix of the enabled providers, and
 * requestLocationUpdates asks the network provider, as for balanced power.
 */
public class FusedLocationProviderApi {
    private final Map<com.google.android.gms.location.LocationListener, LocationListener> listeners = new HashMap<>();

    private static LocationManager manager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Location getLastLocation(GoogleApiClient client) {
        Location newest = null;
        for (String provider : manager(client).getProviders(true)) {
            Location location = manager(client).getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
            final com.google.android.gms.location.LocationListener listener) {
        // Balanced power asks the network provider, else the best one enabled.
        String provider = manager(client).isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ? LocationManager.NETWORK_PROVIDER : manager(client).getBestProvider(new Criteria(), true);
        // With no provider enabled, the request is dropped without a report; the library's call
        // returns a PendingResult with its outcome.
        if (provider == null) {
            return;
        }
        LocationListener platformListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        listeners.put(listener, platformListener);
        // Only the request's interval reaches the platform; its priority and fastest interval are
        // ignored.
        manager(client).requestLocationUpdates(provider, request.interval, 0f, platformListener, Looper.getMainLooper());
    }

    public void removeLocationUpdates(GoogleApiClient client, com.google.android.gms.location.LocationListener listener) {
        LocationListener platformListener = listeners.remove(listener);
        if (platformListener != null) {
            manager(client).removeUpdates(platformListener);
        }
    }
}
