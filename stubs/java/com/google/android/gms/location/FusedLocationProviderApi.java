package com.google.android.gms.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.p;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Play services' fused location provider, handing on to the platform
 * LocationManager: {@code a(client)} is getLastLocation (the newest fix of the enabled
 * providers), {@code a(client, request, listener)} requestLocationUpdates (the network provider's,
 * as for balanced power) and
 * {@code a(client, listener)} removeLocationUpdates.
 */
public class FusedLocationProviderApi {
    private final Map<g, LocationListener> listeners = new HashMap<>();

    private static LocationManager manager(p client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Location a(p client) {
        Location newest = null;
        for (String provider : manager(client).getProviders(true)) {
            Location location = manager(client).getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    public void a(p client, LocationRequest request, final g listener) {
        // Balanced power asks the network provider, else the best one enabled.
        String provider = manager(client).isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ? LocationManager.NETWORK_PROVIDER : manager(client).getBestProvider(new Criteria(), true);
        if (provider == null) {
            return;
        }
        LocationListener platformListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.a(location);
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
        manager(client).requestLocationUpdates(provider, request.interval, 0f, platformListener, Looper.getMainLooper());
    }

    public void a(p client, g listener) {
        LocationListener platformListener = listeners.remove(listener);
        if (platformListener != null) {
            manager(client).removeUpdates(platformListener);
        }
    }
}
